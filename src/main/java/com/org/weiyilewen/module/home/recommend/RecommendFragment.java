/*
 * Shows a paged, pull-to-refresh list of posts whose query depends on the whereCome mode string,
 * fetched through CommonPresenter and answered through setList or setError. getList records the
 * requested page and whether it is an append, and those callbacks read the same fields to choose
 * between replacing the list, appending, ending paging or rolling the page back. Taps on a row
 * open a live player, a web page, a detail screen, a community, a profile or a bottom sheet whose
 * actions hide the post through HidePresenter. EventBus subscribers keep praise, share, comment
 * and follow state in step with other screens and reload page 1 when content is published,
 * collected, deleted or searched.
 */
package com.org.weiyilewen.module.home.recommend;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonContract;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.CommonPresenter;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.common.HideContract;
import com.org.weiyilewen.common.HidePresenter;
import com.org.weiyilewen.common.topic.OnTopicClick;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostInfo;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.model.event.EventSearchBean;
import com.org.weiyilewen.model.event.V2EventCollect;
import com.org.weiyilewen.model.event.V2EventCollectDeleted;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.adapter.RecommendAdapter;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.module.live.LivePullActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.module.report.ReportActivity;
import com.org.weiyilewen.module.webview.WebViewsActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the common list presenter, the favor presenter and the hide presenter; the
 * empty overrides below only satisfy those interfaces.
 */
public class RecommendFragment extends BaseFragment implements CommonContract.IView, FavorContract.IView, HideContract.IView {

    /**
     * Bound from fragment_recommend; initViewAndListener and initListener use it directly, so they
     * rely on binding having run first.
     */
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    /**
     * Disabled while a load-more request is in flight so a pull-to-refresh cannot start at the
     * same time; setList and setError turn it back on.
     */
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;

    /**
     * Sent as the page size on every list request; setList compares the returned page total
     * against pageNum to decide when paging ends.
     */
    private static int PAGE_SIZE = 10;
    private CommonPresenter presenter;
    private HidePresenter hidePresenter;
    private FavorPresenter favorPresenter;
    private RecommendAdapter recommendAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Last requested page, 1-based. setError decrements it after a failed load-more, so the retry
     * asks for the same page again: a failed request for page 3 leaves pageNum at 2, and the next
     * onLoadMore asks for 3.
     */
    private int pageNum = 1;
    /**
     * Adapter index of the last tapped row. follow_success and favor_success read the row from it,
     * and the count event handlers try it first before scanning the whole list.
     */
    private int click_position;
    /**
     * Number of pinned rows (recommend == 2) in the list. getList resets it to 0 for page 1 and
     * setList adds one per pinned record on every page; the item decoration puts a bottom gap
     * under index top - 1.
     */
    private int top;

    /**
     * The four ids below come from getInstance; getList passes only the ones its whereCome branch
     * uses and sends -1 for the rest.
     */
    private long channelId = 0;
    private long publisherId;
    private long topicTagId;
    private long communityId;

    /**
     * Content category filter, -1 by default; onEventCollect also compares it with the event's
     * category.
     */
    private int categoryId = -1;
    /**
     * Set by each getList call and read by setList and setError to choose between appending and
     * replacing, so it always reflects the most recent request.
     */
    private boolean isLoadMore;
    private String whereCome = "news_home"; //where from
    /**
     * Empty until onEventSearch stores the search text; only the search modes send it to the
     * presenter.
     */
    private String keywords = "";
    private String channelCode = "";

    private boolean isFristResume = true;

    /**
     * @param whereCome     来自哪里
     * @param channelId     频道id
     * @param channelCode   频道code
     * @param categoryId    类型
     * @param publisherId   用户id
     * @param topicTagId    标签id
     * @param communityId   社区id
     */
    public static RecommendFragment getInstance(String whereCome, long channelId, String channelCode, int categoryId, long publisherId, long topicTagId, long communityId) {
        // Fields are set directly on the new instance and also kept in an arguments Bundle, so a
        // recreated instance restores them in onCreate.
        RecommendFragment recommendFragment = new RecommendFragment();
        recommendFragment.whereCome = whereCome;
        recommendFragment.channelId = channelId;
        recommendFragment.channelCode = channelCode;
        recommendFragment.categoryId = categoryId;
        recommendFragment.publisherId = publisherId;
        recommendFragment.topicTagId = topicTagId;
        recommendFragment.communityId = communityId;
        // Keys must match the ones read back in onCreate.
        Bundle args = new Bundle();
        args.putString("whereCome", whereCome);
        args.putLong("channelId", channelId);
        args.putString("channelCode", channelCode);
        args.putInt("categoryId", categoryId);
        args.putLong("publisherId", publisherId);
        args.putLong("topicTagId", topicTagId);
        args.putLong("communityId", communityId);
        recommendFragment.setArguments(args);
        return recommendFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each read uses the current field value as its default, so a missing key leaves the field
        // unchanged. Without arguments the fields keep their initializers, for example whereCome
        // "news_home", channelId 0 and categoryId -1.
        Bundle args = getArguments();
        if (args != null) {
            whereCome = args.getString("whereCome", whereCome);
            channelId = args.getLong("channelId", channelId);
            channelCode = args.getString("channelCode", channelCode);
            categoryId = args.getInt("categoryId", categoryId);
            publisherId = args.getLong("publisherId", publisherId);
            topicTagId = args.getLong("topicTagId", topicTagId);
            communityId = args.getLong("communityId", communityId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initViewAndListener() {
        // Created with no initial data; rows arrive later through setList.
        recommendAdapter = new RecommendAdapter(mContext, whereCome, null, false);

        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_news.setLayoutManager(linearLayoutManager);
        rv_news.setAdapter(recommendAdapter);
        // In "news_other_info" mode only the first row gets a 20dp top gap. In every other mode
        // the first row gets a 4dp top gap, and the row at index top - 1 gets a 20dp bottom gap.
        // With top = 3 that is position 2. With top = 1 the pinned row is position 0, which takes
        // the first branch, so it gets the top gap but not the bottom one.
        rv_news.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if ("news_other_info".equals(whereCome)) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_20);
                    }
                } else {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_4);
                    } else {
                        // spacing below the last pinned item
                        if (top >= 1) {
                            if (parent.getChildAdapterPosition(view) == top - 1) {
                                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_20);
                            }
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each presenter is created only when still null, so running initData again keeps the
        // existing instances.
        if (hidePresenter == null) {
            hidePresenter = new HidePresenter(this, getContext());
        }
        if (favorPresenter == null) {
            favorPresenter = new FavorPresenter(this);
        }
        if (presenter == null) {
            presenter = new CommonPresenter(this);
        }
        // The two search modes load nothing on start and wait for onEventSearch to supply
        // keywords. Every other mode, including "search_bbs", requests page 1 at once.
        if (!"search_home".equals(whereCome) && !"search_user".equals(whereCome)) {
            getList(1, false);
        }
        initListener();
    }


    //获取列表接口
    private void getList(int page, boolean isLoadMore) {
        // Page 1 replaces the whole list, so the pinned count restarts and setList counts it again
        // from the new records.
        if (page == 1) {
            top = 0;
        }
        // Both values must be stored before the request goes out, because setList and setError
        // read them when the response comes back.
        pageNum = page;
        this.isLoadMore = isLoadMore;
        // Each mode sends a different filter set, with -1 or "" for unused filters. For example
        // "news_home" filters by channelId and channelCode only, and "search_bbs" by categoryId,
        // communityId and keywords. A whereCome matching none of the branches sends no request.
        if (whereCome.equals("news_other_info")) {
            presenter.getList(pageNum, PAGE_SIZE, -1, "", categoryId, publisherId, -1, -1, "", "");
        } else if (whereCome.equals("news_home")) {
            presenter.getList(pageNum, PAGE_SIZE, channelId, channelCode, -1, -1, -1, -1, "", "");
        } else if (whereCome.equals("search_home")) {//搜索页 作品列表
            presenter.getList(pageNum, PAGE_SIZE, -1, "", categoryId, -1, -1, -1, "", keywords);
        } else if (whereCome.equals("search_user")) {//搜索页 用户列表
            presenter.getList(pageNum, PAGE_SIZE, -1, "", categoryId, publisherId, -1, -1, "", keywords);
        } else if (whereCome.equals("search_bbs")) {//搜索页 社区列表
            presenter.getList(pageNum, PAGE_SIZE, -1, "", categoryId, -1, -1, communityId, "", keywords);
        } else if (whereCome.equals("news_topic_detail")) {//标签详情页
            presenter.getList(pageNum, PAGE_SIZE, -1, "", categoryId, -1, topicTagId, -1, "", "");
        } else if (whereCome.equals("new_collect")) {//收藏
            // The collect list goes through getCollect and filters only by categoryId.
            presenter.getCollect(pageNum, PAGE_SIZE, categoryId);
        }
    }

    private void initListener() {
        // Disables pull-to-refresh before asking for the next page so a refresh cannot replace the
        // list while the append is pending.
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                getList(pageNum + 1, true);
            }
        });

        // A refresh always asks for page 1 with isLoadMore false, so setList replaces the data.
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1, false);
            }
        });

        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        // Only these ids reach onItemChildClick; a new case in the switch below also needs its id
        // registered here.
        recommendAdapter.addChildClickViewIds(R.id.ll_item,R.id.ll_bbs_tip,R.id.iv_close,R.id.tv_label_title,R.id.iv_avatar,R.id.tv_user_name);
        recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Returns early when AntiShake.check reports true for this view id, so nothing is
                // opened for that tap.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2CommonBean.DataDTO dataBean = recommendAdapter.getData().get(position);
                V2PostInfo postInfo = dataBean.getPostInfo();
                V2DoctorInfo doctorInfo = dataBean.getDoctorInfo();
                // Rows without post data are ignored, and click_position then keeps its previous
                // value.
                if (postInfo == null) {
                    return;
                }
                // Stored before routing so that later presenter callbacks and bus events can find
                // the tapped row.
                click_position = position;
                switch (view.getId()) {
                    case R.id.ll_item:
                    case R.id.tv_label_title:
                        // A post with category 4 and status 4 opens the live player, passing its
                        // communityId as the live id and its videoUrl as the pull URL. It needs
                        // the "isLogin" flag from SPUtils, otherwise it goes to phone login. The
                        // author extras are added only when doctorInfo exists.
                        if (postInfo.getCategoryId() == 4 && postInfo.getStatus() != null && postInfo.getStatus() == 4) {
                            boolean isLogin = SPUtils.getInstance().getBoolean("isLogin");
                            if (!isLogin) {//未登录时判断是否登录
                                startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                                return;
                            }
                            Intent intent = new Intent(getContext(), LivePullActivity.class);
                            intent.putExtra("live_id", String.valueOf(postInfo.getCommunityId()));
                            intent.putExtra("pull_url", postInfo.getVideoUrl());
                            if (doctorInfo != null) {
                                intent.putExtra("user_name", doctorInfo.getRealName());
                                intent.putExtra("user_id", String.valueOf(doctorInfo.getUserId()));
                                intent.putExtra("avatar", doctorInfo.getAvatar());
                                intent.putExtra("userType", doctorInfo.getUserType());
                            }
                            startActivity(intent);
                        } else if (postInfo.getCommunityId() != null && postInfo.getCommunityId()==999) {
                            boolean isLogin = SPUtils.getInstance().getBoolean("isLogin");
                            if (!isLogin) {//未登录时判断是否登录
                                startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                                return;
                            }
                            Intent intent = new Intent(getActivity(), WebViewsActivity.class);
                            intent.putExtra("url",postInfo.getSummary());
                            intent.putExtra("title","");
                            startActivity(intent);
                        } else {
                            // Every other post goes through CommonFun.gotoDetails with this
                            // fragment's mode and filter ids, so the detail screen knows where it
                            // was opened from.
                            CommonFun.gotoDetails(postInfo.getCategoryId(), whereCome, postInfo.getId(), channelId, channelCode, publisherId, topicTagId, -1);
                        }
                        break;
                    //社区小标签
                    case R.id.ll_bbs_tip:
                        // Opens the community screen on its first tab, using the post's community
                        // id and name.
                        Intent intents = new Intent(mContext, BBSDetailActivity.class);
                        intents.putExtra("select_index", 0);
                        intents.putExtra("bbs_id", postInfo.getCommunityId());
                        intents.putExtra("bbs_name", postInfo.getCommunityName());
                        startActivity(intents);
                        break;
                    // A logged-out user is sent to login; otherwise the bottom action sheet opens
                    // for this row.
                    case R.id.iv_close:
                        boolean isLogin = SPUtils.getInstance().getBoolean("isLogin");
                        if (!isLogin) {
                            startActivity(new Intent(mContext, InputPhoneActivity.class));
                        } else {
                            showDialog(dataBean);
                        }
                        break;
                    case R.id.iv_avatar:
                    case R.id.tv_user_name:
                        // The profile opens only when author info exists and
                        // CommonFun.checkUserType accepts its user type; otherwise the tap does
                        // nothing.
                        if (doctorInfo != null) {
                            if (CommonFun.checkUserType(doctorInfo.getUserType())){
                                Intent intent = new Intent(getActivity(), OtherInfoActivity.class);
                                intent.putExtra("select_index", 0);
                                intent.putExtra("user_id", doctorInfo.getUserId());
                                intent.putExtra("userType", doctorInfo.getUserType());
                                startActivity(intent);
                            }

                        }
                        break;
                    default:
                        break;
                }
            }
        });
        recommendAdapter.setOnTopicClick(new OnTopicClick() {
            @Override
            public void topicClick(V2CommonBean.DataDTO data) {
                // Goes straight to the post's topic tag screen using the tag id and name.
                CommonFun.gotoTopicDetail(data.getPostInfo().getTopicTagId(),data.getPostInfo().getTopicTagName());
            }

            @Override
            public void otherTopicClick(V2CommonBean.DataDTO data, int position) {
                // The position argument is not used; the tap opens the post detail just like a row
                // tap.
                CommonFun.gotoDetails(data.getPostInfo().getCategoryId(), whereCome, data.getPostInfo().getId(), channelId, channelCode, publisherId, topicTagId, -1);
            }
        });
        // When a row holding a video player scrolls off, all playback is released if that player
        // holds the URL of the current Jzvd. Fullscreen playback is left running because the
        // fullscreen check skips the release.
        rv_news.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzVideoPlayer = view.findViewById(R.id.videoplayer);
                if (jzVideoPlayer != null) {
                    if (Jzvd.CURRENT_JZVD != null && jzVideoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setList(V2CommonBean bean) {

        // Re-enables pull-to-refresh that onLoadMore disabled, whatever the outcome.
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (bean != null) {
            if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                for (int i = 0; i < bean.getRecords().size(); i++) {

                    V2CommonBean.DataDTO dataBean = bean.getRecords().get(i);
                    // The pinned check comes first, so a pinned post gets item type 0 whatever its
                    // category. Otherwise category 1 uses the post's displayStyle, and categories
                    // 2, 3 and 4 map to types 4, 6 and 5. Any other category keeps the item type
                    // it already had.
                    if (dataBean.getPostInfo().getRecommend() == 2) {
                        top++;
                        bean.getRecords().get(i).setItemType(0);
                    } else if (dataBean.getPostInfo().getCategoryId() == 1) {
                        bean.getRecords().get(i).setItemType(dataBean.getPostInfo().getDisplayStyle());
                    } else if (dataBean.getPostInfo().getCategoryId() == 2) {
                        bean.getRecords().get(i).setItemType(4);
                    } else if (dataBean.getPostInfo().getCategoryId() == 3) {
                        bean.getRecords().get(i).setItemType(6);
                    } else if (dataBean.getPostInfo().getCategoryId() == 4) {
                        bean.getRecords().get(i).setItemType(5);
                    }
                }
                // An append adds rows and closes the load-more state. A refresh replaces the list
                // and turns load-more back on, since an earlier loadMoreEnd may have ended paging.
                if (isLoadMore) {
                    recommendAdapter.addData(bean.getRecords());
                    recommendAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    recommendAdapter.setList(bean.getRecords());
                }
                // getPages is the server's page total. With 3 pages, pageNum 3 ends paging and
                // pageNum 2 leaves it open.
                if (bean.getPages() <= pageNum) {
                    recommendAdapter.getLoadMoreModule().loadMoreEnd();
                }

            } else {
                // An empty page during load-more only ends paging. An empty first page clears the
                // list and shows the empty view instead.
                if (isLoadMore) {
                    recommendAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    recommendAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(recommendAdapter, "", 2);
                }
            }
            // 展示错误信息
        } else {
            // A null response is handled like a failed request, with a fixed message.
            setError("加载失败");
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setError(String error) {

        ToastUtils.show(error);

        // A failed append rolls pageNum back, re-enables pull and marks load-more as failed while
        // keeping the rows already shown. A failed refresh clears the list and shows an error view
        // instead.
        if (isLoadMore) {
            pageNum--;
            if (sl_pull != null) {
                sl_pull.setEnabled(true);
            }
            recommendAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            recommendAdapter.setList(null);
            // Tapping the error view shows the loading view and retries page 1.
            EmptyListUtils.setAdapterError(recommendAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    recommendAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(recommendAdapter,"");
                    getList(1, false);
                }
            });
        }
    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    //note 关注成功
    @Override
    public void follow_success() {
        // Reads the follow flag of the tapped author before anything changes it. A flag that was
        // already true shows the cancel message, and the posted event carries the inverted flag so
        // that onEventFollow here and other screens apply the new state.
        V2CommonBean.DataDTO dataBean = recommendAdapter.getData().get(click_position);

        boolean isFollow = dataBean.getDoctorInfo().isFollow();
        ToastUtils.show(isFollow ? R.string.follow_cancel : R.string.follow_success);

        V2EventFollow followBean = new V2EventFollow(false);
        followBean.setFollow_status(!recommendAdapter.getData().get(click_position).getDoctorInfo().isFollow());
        followBean.setUserId(dataBean.getDoctorInfo().getUserId());
        EventBus.getDefault().post(followBean);
    }

    //note 点赞
    @Override
    public void favor_success() {
        // Posts the inverted praise flag of the tapped post. onEventFavor, here and in other
        // subscribers, then updates the flag and the count.
        V2CommonBean.DataDTO dataBean = recommendAdapter.getData().get(click_position);
        V2EventFavor eventFavorBean = new V2EventFavor(!dataBean.getPostInfo().isPraise());
        eventFavorBean.setPraise_id(dataBean.getPostInfo().getId());
        EventBus.getDefault().post(eventFavorBean);
    }

    @Override
    public void upSuccess(V2FileUpBean bean) {

    }

    @Override
    public void upHtmlSuccess(V2FileUpBean bean) {

    }

    @Override
    public void uploadError(int code) {

    }

    @Override
    public void uploadHtmlError() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases any playing video when the fragment goes to the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Releases playback when the fragment is hidden, for example by switching pages in a
        // pager.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stops playback when the home or up button is pressed, then lets the normal handling
        // continue.
        if (item.getItemId() == android.R.id.home) {
            Jzvd.releaseAllVideos();
        }
        return super.onOptionsItemSelected(item);
    }

    //note 首页发布新主题
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishNews(EventPublishNewsBean eventPublishNewsBean) {
        // Only a successful publish clears the list, shows the loading view and reloads page 1.
        if (eventPublishNewsBean.isPublishSuccess()) {
            recommendAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(recommendAdapter,"");
            getList(1, false);
        }
    }

    //note 关注状态
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow followBean) {
        // Every row by that user is updated, not only the first, because one author can have
        // several posts in the list. The "notify" payload asks the adapter for a partial rebind.
        for (int i = 0; i < recommendAdapter.getData().size(); i++) {
            if (recommendAdapter.getData().get(i).getDoctorInfo().getUserId() == followBean.getUserId()) {
                recommendAdapter.getData().get(i).getDoctorInfo().setFollow(followBean.isFollow_status());
                recommendAdapter.notifyItemChanged(i, "notify");
            }
        }
    }

    //note 点赞
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor eventFavorBean) {

        // Uses click_position when it is in range and its post id matches the event. Otherwise it
        // scans for the first row with that id. The count changes only when the flag really
        // differs, so a repeated event is not counted twice. praiseNum 5 becomes 6 on praise or 4
        // on unpraise, and 0 stays at 0.
        if (recommendAdapter.getData().size() <= 0) {
            return;
        }

        boolean clickInRange = click_position < recommendAdapter.getData().size();
        long article_id = clickInRange ? recommendAdapter.getData().get(click_position).getPostInfo().getId() : -1;
        int position = -1;

        if (!clickInRange || article_id != eventFavorBean.getPraise_id()) {
            for (int i = 0; i < recommendAdapter.getData().size(); i++) {
                if (recommendAdapter.getData().get(i).getPostInfo().getId() == eventFavorBean.getPraise_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }

        if (position < 0) {
            return;
        }
        V2CommonBean.DataDTO dataBean = recommendAdapter.getData().get(position);
        if (dataBean.getPostInfo().isPraise() != eventFavorBean.isPraise()) {
            dataBean.getPostInfo().setPraise(eventFavorBean.isPraise());
            long counts = dataBean.getPostInfo().getPraiseNum();
            if (eventFavorBean.isPraise()) {
                counts = counts + 1;
            } else if (counts > 0) {
                counts = counts - 1;
            }
            dataBean.getPostInfo().setPraiseNum((counts));
            recommendAdapter.notifyItemChanged(position, "notify");
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(V2EventShare eventShareBean) {

        if (recommendAdapter.getData().size() <= 0) {
            return;
        }

        // Finds the row the same way as onEventFavor, but adds one share on every event without a
        // duplicate check.
        boolean clickInRange = click_position < recommendAdapter.getData().size();
        long article_id = clickInRange ? recommendAdapter.getData().get(click_position).getPostInfo().getId() : -1;
        int position = -1;

        if (!clickInRange || article_id != eventShareBean.getShare_id()) {
            for (int i = 0; i < recommendAdapter.getData().size(); i++) {
                if (recommendAdapter.getData().get(i).getPostInfo().getId() == eventShareBean.getShare_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        Log.i("share_", "position == " + position);
        if (position >= 0) {
            V2CommonBean.DataDTO dataBean = recommendAdapter.getData().get(position);
            long sharecount = dataBean.getPostInfo().getShareNum();
            dataBean.getPostInfo().setShareNum(sharecount + 1);
            recommendAdapter.notifyItemChanged(position, "notify");
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment eventCommentBean) {

        if (recommendAdapter.getData().size() <= 0) {
            return;
        }

        // Finds the row the same way as onEventFavor.
        boolean clickInRange = click_position < recommendAdapter.getData().size();
        long article_id = clickInRange ? recommendAdapter.getData().get(click_position).getPostInfo().getId() : -1;
        int position = -1;

        if (!clickInRange || article_id != eventCommentBean.getPostId()) {
            for (int i = 0; i < recommendAdapter.getData().size(); i++) {
                if (recommendAdapter.getData().get(i).getPostInfo().getId() == eventCommentBean.getPostId()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        Log.i("comment_", "position == " + position);

        if (position >= 0) {
            // A deletion subtracts the comment itself plus its replies, and an addition adds one.
            // With commentNum 10, deleting a comment with 3 replies gives 6, and a new comment
            // gives 11.
            recommendAdapter.getData().get(position).getPostInfo().setCommentNum(eventCommentBean.isDelete() ? recommendAdapter.getData().get(position).getPostInfo().getCommentNum() - 1 - eventCommentBean.getReplyCount() : recommendAdapter.getData().get(position).getPostInfo().getCommentNum() + 1);
            recommendAdapter.notifyItemChanged(position, "notify");
        }
    }

    //搜索页 发送的通知
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearch(EventSearchBean searchBean) {

        // Only the fragment whose mode equals the event's whereCome reacts. It stores the text as
        // keywords and reloads page 1.
        if (whereCome.equals(searchBean.getWhereCome())) {
            this.keywords = searchBean.getTitle();
            getList(1, false);
        }
    }

    //收藏
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollect(V2EventCollect eventCollectBean) {

        // Only the collect list for the same category reloads; all other modes ignore the event.
        if ("new_collect".equals(whereCome) && categoryId == eventCollectBean.getCategoryId()) {
            getList(1, false);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean eventDeleteBean) {
        // Any delete event reloads page 1 whatever the mode.
        getList(1, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollectDeleted(V2EventCollectDeleted eventCollectDeletedBean) {
        // Like onEventDelete, a removed collection reloads page 1 in every mode.
        getList(1, false);
    }

    @Override
    public void getArticleDetails(V2PostDetailInfo bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only these two presenters are cleared here; hidePresenter keeps its reference.
        presenter = null;
        favorPresenter = null;
    }

    /**
     * Holds the one open bottom action sheet; showDialog dismisses any earlier one before building
     * a new one.
     */
    private Dialog mDdialog;

    private void showDialog(V2CommonBean.DataDTO dataBean) {

        if (mDdialog != null) {
            mDdialog.dismiss();
            mDdialog = null;
        }
        // Inflated with no parent because DialogUtils.initDialog_2 receives the view and builds
        // the dialog around it.
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom, null);
        RelativeLayout rlUnlike = bottomView.findViewById(R.id.rl_unlike);
        RelativeLayout rlReport = bottomView.findViewById(R.id.rl_report);
        RelativeLayout rlBlack = bottomView.findViewById(R.id.rl_black);
        RelativeLayout rlScreen = bottomView.findViewById(R.id.rl_screen);

        TextView tvBlack = bottomView.findViewById(R.id.tv_black);
        // The block row is labelled with the post author's real name.
        tvBlack.setText(getString(R.string.dialog_black) + ":  " + dataBean.getDoctorInfo().getRealName());

        rlUnlike.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // The unlike, block and screen rows all send the same hideArticle request. The
                // result comes back in hideArticleSuccess, which removes the row.
                if (hidePresenter != null&&dataBean!=null) {
                    hidePresenter.hideArticle(dataBean);
                }
                //notes dismiss  可能会出现空指针异常
                mDdialog.dismiss();
            }
        });
        //举报
        rlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends both the author id and the post id to the report screen.
                Intent intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("userId", dataBean.getDoctorInfo().getUserId());
                intent.putExtra("postId", dataBean.getPostInfo().getId());
                getContext().startActivity(intent);
                //notes dismiss  可能会出现空指针异常
                mDdialog.dismiss();
            }
        });

        rlBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hidePresenter != null&&dataBean!=null) {
                    hidePresenter.hideArticle(dataBean);
                }
                mDdialog.dismiss();
            }
        });

        rlScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hidePresenter != null&&dataBean!=null) {
                    hidePresenter.hideArticle(dataBean);
                }
                mDdialog.dismiss();
            }
        });

        // Stored in the field before show, so the click listeners above, which read mDdialog only
        // when tapped, dismiss this dialog.
        mDdialog = DialogUtils.initDialog_2(getContext(), true, bottomView);
        mDdialog.show();


    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void hideArticleSuccess(V2CommonBean.DataDTO dataBean) {

        // Removes the first entry equal to the returned item, then redraws the whole list.
        if (dataBean != null && recommendAdapter != null && recommendAdapter.getData().size() > 0) {
            recommendAdapter.getData().remove(dataBean);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only clears the first-resume flag; no other work happens on resume.
        if (isFristResume) {
            isFristResume = false;
        }

    }
}
