/*
 * Shows the follow feed: a paged list of posts that presenter.getList requests under "FOLLOW",
 * topped by a header strip of suggested users that followPresenter fetches with a page size of
 * six. Pull-to-refresh reloads page one of both lists, while the load-more callback asks only for
 * the next feed page. getList records pageNum and isLoadMore before each request so that setList
 * and setError, which get only the reply, know whether to replace or append. Row clicks store
 * click_position and list_follow_status so that follow_success and favor_success can find the row
 * they act on, since those callbacks carry no item. EventBus events from this and other screens
 * adjust praise, share and comment counts in place or trigger a reload.
 */
package com.org.weiyilewen.module.home.follow;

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
import androidx.annotation.Nullable;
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
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostInfo;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.adapter.FollowAdapter;
import com.org.weiyilewen.module.adapter.RecommendAdapter;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.module.live.LivePullActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.module.report.ReportActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for the common, favor, follow and hide presenters, and as the click listener
 * for the header's more-suggestions row.
 */
public class FollowFragment extends BaseFragment implements CommonContract.IView, FavorContract.IView, FollowContract.INewsView, HideContract.IView, View.OnClickListener {
    private RecommendAdapter recommendAdapter;
    private FollowAdapter followAdapter;
    /**
     * Page last requested by getList, starting at 1. setList compares it with the reply's page
     * count, and setError steps it back by one after a failed load-more.
     */
    private int pageNum = 1;
    /**
     * Set by getList before every feed request. setList and setError read it to choose between
     * appending a page and replacing the whole list.
     */
    private boolean isLoadMore;

    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    private CommonPresenter presenter;
    /**
     * channelId and categoryId go unchanged into every feed request and detail navigation. The
     * defaults 0 and -1 hold only when getInstance did not supply values.
     */
    private long channelId = 0L;
    private int categoryId = -1;
    private FavorPresenter favorPresenter;
    private FollowPresenter followPresenter;
    private static final int PAGE_SIZE = 10;
    private RecyclerView rv_follow_recommend;
    /**
     * Page size for the suggested-user strip, which is always fetched from page 1.
     */
    private static final int follow_num = 6;
    private RelativeLayout ll_follow_recommend;
    /**
     * Index into the adapter's data list, which does not count the header, of the last clicked
     * feed row. follow_success, favor_success and the event handlers look up this row first.
     */
    private int click_position;
    /**
     * Handed to RecommendAdapter and to detail navigation. It stays "news_home" unless getInstance
     * or the arguments bundle supply another value.
     */
    private String whereCome = "news_home";

    /**
     * The one bottom action dialog. showDialog dismisses any earlier instance before it builds a
     * new one.
     */
    private Dialog mDdialog;
    /**
     * Created lazily in initData, so it stays null until the first visible load. The dialog
     * handlers check it for null before they use it.
     */
    private HidePresenter hidePresenter;


    /**
     * Sets the fields on the new instance and keeps them in its arguments for a recreated one.
     */
    public static FollowFragment getInstance(String whereCome, long channelId, int categoryId) {
        // Example: getInstance("news_home", 5L, 2) sets the three fields directly and also stores
        // them in the Bundle under the same key names that onCreate reads.
        FollowFragment homeFragment = new FollowFragment();
        homeFragment.whereCome = whereCome;
        homeFragment.channelId = channelId;
        homeFragment.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("whereCome", whereCome);
        args.putLong("channelId", channelId);
        args.putInt("categoryId", categoryId);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets its fields back from the arguments.
        Bundle args = getArguments();
        // Each getter falls back to the current field value, so a key missing from the bundle
        // leaves the field default in place.
        if (args != null) {
            whereCome = args.getString("whereCome", whereCome);
            channelId = args.getLong("channelId", channelId);
            categoryId = args.getInt("categoryId", categoryId);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    /**
     * Becomes true at the end of initViewAndListener. initData does nothing before then, because
     * the adapters and presenters it uses are created there.
     */
    private boolean isPrepared;

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
        recommendAdapter = new RecommendAdapter(
                getActivity(), whereCome, null, true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_news.setLayoutManager(linearLayoutManager);
        rv_news.setAdapter(recommendAdapter);
        // Adapter position 0 is the header and position 1 is the first post, so only the first
        // post gets the small top gap.
        rv_news.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 1) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_4);
                }
            }
        });
        // The header is inflated without a parent and added as the adapter header. This shifts
        // every post's adapter position up by one, which is why the notify calls below add one.
        View view = LayoutInflater.from(mContext).inflate(R.layout.header_follow_fragment, null);
        rv_follow_recommend = view.findViewById(R.id.rv_follow_recommend);
        ll_follow_recommend = view.findViewById(R.id.ll_follow_recommend);
        view.findViewById(R.id.ll_follow_recommend_2).setOnClickListener(this);
        recommendAdapter.addHeaderView(view);
        // Keeps the suggestion header visible even when the feed shows its empty view.
        recommendAdapter.setHeaderWithEmptyEnable(true);
        followAdapter = new FollowAdapter(null);
        rv_follow_recommend.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Only the first suggested user gets a left inset, which gives the horizontal strip a
        // leading margin.
        rv_follow_recommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_14);
                }
            }
        });
        rv_follow_recommend.setAdapter(followAdapter);
        // Each presenter is created only when missing. onDestroy sets them to null, so a later
        // view setup builds new ones here.
        if (null == favorPresenter) {
            favorPresenter = new FavorPresenter(this);
        }
        if (null == presenter) {
            presenter = new CommonPresenter(this);
        }
        if (null == followPresenter) {
            followPresenter = new FollowPresenter(this);
        }
        initListener();
        isPrepared = true;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        System.out.println("可见");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        System.out.println("可见不");
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Loads only after the views exist and while the inherited isVisible flag is set. lazyLoad
        // also routes here, so a fragment created off screen can load once it is shown.
        if (isPrepared && isVisible) {
            Log.i("follow_fragment", "--------initData()");
            if (hidePresenter == null) {
                hidePresenter = new HidePresenter(this, getContext());
            }
            // When the shared-preferences login flag is false, no request is made and the list
            // stays empty.
            if (SPUtils.getInstance().getBoolean("isLogin")) {
                getList(1, false, true);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        Log.i("follow_fragment", "--------lazyLoad() == isVisible == " + isVisible);
        initData(null);
    }

    private boolean list_follow_status = true;


    /**
     * Stores the page and mode before the request, because the reply callbacks have no other way
     * to learn them. Only a refresh also reloads the suggestion strip. Load-more and the reloads
     * after a publish or delete fetch only the feed. Example: scrolling to the end after page 2
     * calls getList(3, true, false).
     */
    private void getList(int page, boolean isLoadMore, boolean isRefresh) {
        this.pageNum = page;
        this.isLoadMore = isLoadMore;
        presenter.getList(page, PAGE_SIZE, channelId, "FOLLOW", categoryId, -1, -1, -1, "", "");
        if (isRefresh) {
            followPresenter.getFollowList(1, follow_num);
        }
    }


    private void initListener() {
        // Pull-to-refresh is turned off while a page is appending. setList and setError turn it
        // back on when the reply arrives.
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (null != sl_pull) {
                    sl_pull.setEnabled(false);
                }
                getList(pageNum + 1, true, false);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1, false, true);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        // Only taps on these child view ids reach the feed click listener below.
        recommendAdapter.addChildClickViewIds(R.id.ll_item, R.id.iv_avatar, R.id.tv_user_name, R.id.iv_follow
                , R.id.ll_favor, R.id.ll_bbs_tip, R.id.ll_share, R.id.iv_close, R.id.tv_label_title);
        recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // When AntiShake.check returns true for this view id, the tap is dropped.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                // Saved before dispatch because follow_success and favor_success later read the
                // row at this index.
                click_position = position;
                V2CommonBean.DataDTO dataDTO = recommendAdapter.getData().get(click_position);
                V2DoctorInfo doctorInfoDTO = dataDTO.getDoctorInfo();
                V2PostInfo postInfoDTO = dataDTO.getPostInfo();
                // Marks the action as coming from the feed rather than the suggestion strip.
                // follow_success branches on this flag.
                list_follow_status = true;
                switch (view.getId()) {
                    case R.id.iv_close:
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(mContext, InputPhoneActivity.class));
                            break;
                        } else {
                            showDialog(dataDTO);
                        }
                        break;
                    case R.id.ll_item:
                    case R.id.tv_label_title:
                        // A post with category 4 and status 4 opens the live player instead of the
                        // detail page. The null check comes before the comparison, so a missing
                        // status takes the detail path.
                        if (postInfoDTO.getCategoryId() == 4 && postInfoDTO.getStatus() != null && postInfoDTO.getStatus() == 4) {
                            if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                                break;
                            } else {
                                Intent intent = new Intent(getContext(), LivePullActivity.class);
                                intent.putExtra("live_id", String.valueOf(postInfoDTO.getCommunityId()));
                                intent.putExtra("pull_url", postInfoDTO.getVideoUrl());
                                // The author extras are added only when the post has author info.
                                if (doctorInfoDTO != null) {
                                    intent.putExtra("user_name", doctorInfoDTO.getRealName());
                                    intent.putExtra("user_id", String.valueOf(doctorInfoDTO.getUserId()));
                                    intent.putExtra("avatar", doctorInfoDTO.getAvatar());
                                    intent.putExtra("userType", doctorInfoDTO.getUserType());
                                }
                                startActivity(intent);
                            }
                        } else {
                            // Every other post goes to CommonFun.gotoDetails, which chooses the
                            // screen by category id.
                            CommonFun.gotoDetails(postInfoDTO.getCategoryId(), whereCome, postInfoDTO.getId(),
                                    channelId, "FOLLOW", -1, -1, -1);
                        }
                        break;
                    case R.id.ll_bbs_tip:
                        Intent intent = new Intent(getActivity(), BBSDetailActivity.class);
                        intent.putExtra("select_index", 0);
                        intent.putExtra("bbs_id", recommendAdapter.getData().get(position).getPostInfo().getCommunityId());
                        intent.putExtra("bbs_name", recommendAdapter.getData().get(position).getPostInfo().getCommunityName());
                        startActivity(intent);
                        break;
                    case R.id.iv_avatar:
                    case R.id.tv_user_name:
                        gotoUserInfo(recommendAdapter.getData().get(click_position).getDoctorInfo().getUserId(), doctorInfoDTO.getUserType());

                        break;
                    case R.id.ll_favor:
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                        } else {
                            // Passes the post's current praise state. favor_success then posts the
                            // opposite state for onEventFavor to apply.
                            favorPresenter.favor(postInfoDTO.getId(), postInfoDTO.isPraise());
                        }
                        break;
                    case R.id.iv_follow:
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                        } else {
                            // Passes the author's current follow state. follow_success reads the
                            // same row afterwards to pick its toast.
                            favorPresenter.follow(view, doctorInfoDTO.isFollow(), doctorInfoDTO.getUserId(), "");
                        }
                        break;
                    case R.id.ll_share:
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(mContext, InputPhoneActivity.class));
                        } else {
                            ShareBean shareBean = new ShareBean();
                            shareBean.setTitle(recommendAdapter.getData().get(position).getPostInfo().getTitle());
                            shareBean.setText(recommendAdapter.getData().get(position).getPostInfo().getSummary());
                            ShareWxUtils.setImgUrl(postInfoDTO.getCover(), shareBean);
                            int sharecategory = postInfoDTO.getCategoryId();
                            String shareId = String.valueOf(postInfoDTO.getId());
                            // Categories 0 and 3 get no share URL here. Every other category gets
                            // one built from the category and the post id.
                            if (sharecategory != 0 && sharecategory != 3) {
                                ShareWxUtils.setUrl(sharecategory, shareId, shareBean);
                            }
                            // postId is a static field on ShareWxUtils, so it keeps this id until
                            // the next share overwrites it.
                            ShareWxUtils.postId = shareId;
                            new ShareWxUtils(mContext, 1, shareBean).shareDialog(false);
                        }
                        break;
                }
            }
        });
        // A tap on the topic tag opens that topic. A tap elsewhere in the topic area opens the
        // post, using the same detail routing as a row tap.
        recommendAdapter.setOnTopicClick(new OnTopicClick() {
            @Override
            public void topicClick(V2CommonBean.DataDTO bean) {
                CommonFun.gotoTopicDetail(bean.getPostInfo().getTopicTagId(), bean.getPostInfo().getTopicTagName());
            }

            @Override
            public void otherTopicClick(V2CommonBean.DataDTO bean, int position) {
                CommonFun.gotoDetails(bean.getPostInfo().getCategoryId(), whereCome,
                        bean.getPostInfo().getId(), channelId, "FOLLOW", -1, -1, -1);
            }
        });

        followAdapter.addChildClickViewIds(R.id.iv_icon, R.id.tv_name, R.id.rl_info, R.id.iv_follow);
        followAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Position here indexes the suggestion list, which has no header. click_position
                // is left unchanged.
                V2DoctorInfo doctorInfoDTO = followAdapter.getData().get(position);
                list_follow_status = false;
                switch (view.getId()) {
                    case R.id.iv_icon:
                    case R.id.tv_name:
                    case R.id.rl_info:
                        gotoUserInfo(doctorInfoDTO.getUserId(), doctorInfoDTO.getUserType());
                        break;
                    case R.id.iv_follow:
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                        } else {
                            // Always passes false as the current follow state, so this button only
                            // sends a follow request.
                            favorPresenter.follow(view, false, doctorInfoDTO.getUserId(), "");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Opens the full list of suggested users.
        if (view.getId() == R.id.ll_follow_recommend_2) {
            startActivity(new Intent(getActivity(), RecommentFollowActivity.class));
        }
    }

    private void gotoUserInfo(long user_id, int userType) {
        // When CommonFun.checkUserType rejects the user type, the tap does nothing.
        if (CommonFun.checkUserType(userType)) {
            Intent intent = new Intent(getContext(), OtherInfoActivity.class);
            intent.putExtra("select_index", 0);
            intent.putExtra("user_id", user_id);
            intent.putExtra("userType", userType);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void setList(V2CommonBean bean) {
        // Turns pull-to-refresh back on after the load-more listener disabled it.
        if (null != sl_pull) {
            sl_pull.setEnabled(true);
        }
        if (bean != null) {
            if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                // Maps each post to an adapter view type. Recommend value 2 gives type 0.
                // Otherwise category 1 uses the post's own displayStyle, and categories 2, 3 and 4
                // map to 4, 6 and 5. Any other post keeps the item type it already had. Example: a
                // category 3 post with recommend 1 gets type 6.
                for (int i = 0; i < bean.getRecords().size(); i++) {
                    V2CommonBean.DataDTO data = bean.getRecords().get(i);
                    if (data.getPostInfo().getRecommend() == 2) {
                        bean.getRecords().get(i).setItemType(0);
                    } else if (data.getPostInfo().getCategoryId() == 1) {
                        bean.getRecords().get(i).setItemType(data.getPostInfo().getDisplayStyle());
                    } else if (data.getPostInfo().getCategoryId() == 2) {
                        bean.getRecords().get(i).setItemType(4);
                    } else if (data.getPostInfo().getCategoryId() == 3) {
                        bean.getRecords().get(i).setItemType(6);
                    } else if (data.getPostInfo().getCategoryId() == 4) {
                        bean.getRecords().get(i).setItemType(5);
                    }

                }
                // A load-more appends the page. A refresh replaces the list and turns load-more
                // back on, since an earlier loadMoreEnd may have switched it off.
                if (isLoadMore) {
                    recommendAdapter.addData(bean.getRecords());
                    recommendAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (null != sl_pull)
                        sl_pull.setRefreshing(false);
                    recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    recommendAdapter.setList(bean.getRecords());
                }
                // Stops paging once the reply's page count is no greater than the page requested.
                // Example: pages 3 with pageNum 3 ends loading, so further scrolling fires no
                // request.
                if (bean.getPages() <= pageNum) {
                    recommendAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty page during load-more only ends paging. An empty first page clears the
                // list and shows the empty view.
                if (isLoadMore) {
                    recommendAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (null != sl_pull)
                        sl_pull.setRefreshing(false);
                    recommendAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(recommendAdapter, "", 2);
                }
            }
        } else {
            // A null reply is handled the same way as a failed request.
            setError("加载失败");
        }
    }


    @Override
    public void setError(String msg) {
        ToastUtils.show(msg);
        if (null != sl_pull) {
            sl_pull.setEnabled(true);
        }
        // Rolls pageNum back so the next onLoadMore requests the failed page again. Example: a
        // failure on page 4 leaves pageNum at 3, and the retry asks for 4.
        if (isLoadMore) {
            pageNum = pageNum - 1;
            recommendAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            // A failed refresh clears the list and shows the empty view.
            if (null != sl_pull)
                sl_pull.setRefreshing(false);
            recommendAdapter.setList(null);
            EmptyListUtils.setAdapterEmpty(recommendAdapter, "", 2);
        }
    }

    @Override
    public void setFollowList(V2DoctorInfoBean bean) {
        // The header strip is shown only when at least one suggested user comes back. A null or
        // empty reply hides it, the same as an error.
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() > 0) {
            followAdapter.setList(bean.getRecords());
            ll_follow_recommend.setVisibility(View.VISIBLE);
            rv_follow_recommend.setVisibility(View.VISIBLE);
        } else {
            setFollowListError();
        }
    }

    @Override
    public void setFollowListError() {
        followAdapter.setList(null);
        ll_follow_recommend.setVisibility(View.GONE);
        rv_follow_recommend.setVisibility(View.GONE);
    }

    @Override
    public void follow_success() {
        // Reloads the suggestion strip after any successful follow action.
        followPresenter.getFollowList(1, follow_num);
        // The constructor receives the inverse of list_follow_status, which is true when the
        // action came from the suggestion strip.
        V2EventFollow eventFollow = new V2EventFollow(!list_follow_status);
        if (list_follow_status) {
            // The row still holds its state from before the request, so isFollow true means the
            // tap unfollowed. The event carries the new state as the negation. Example: isFollow
            // false gives the follow-success toast and follow_status true.
            V2CommonBean.DataDTO dataDTO = recommendAdapter.getData().get(click_position);
            ToastUtils.show(dataDTO.getDoctorInfo().isFollow() ? R.string.follow_cancel : R.string.follow_success);
            eventFollow.setFollow_status(!recommendAdapter.getData().get(click_position).getDoctorInfo().isFollow());
            eventFollow.setUserId(dataDTO.getDoctorInfo().getUserId());
        } else {
            ToastUtils.show(R.string.follow_success);
        }
        // This fragment also subscribes to V2EventFollow, so its own event reaches onEventFollow
        // and reloads the feed.
        EventBus.getDefault().post(eventFollow);
    }

    @Override
    public void favor_success() {
        // Reads the row's praise state from before the change and negates it to get the new state.
        // onEventFavor then applies that state to the same row, here and on other screens.
        V2CommonBean.DataDTO dataDTO = recommendAdapter.getData().get(click_position);
        V2EventFavor eventFavor = new V2EventFavor(!dataDTO.getPostInfo().isPraise());
        eventFavor.setPraise_id(dataDTO.getPostInfo().getId());
        EventBus.getDefault().post(eventFavor);
    }

    /**
     * This screen does not use the upload and detail callbacks of the common contract.
     */
    @Override
    public void upSuccess(V2FileUpBean bean) {

    }

    @Override
    public void upHtmlSuccess(V2FileUpBean bean) {

    }

    @Override
    public void uploadError(int msg) {

    }

    @Override
    public void uploadHtmlError() {

    }

    @Override
    public void getArticleDetails(V2PostDetailInfo details) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also stops video when a pager hides this page.
        if (!isVisibleToUser)
            Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Jzvd.releaseAllVideos();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 发布成功后清空并重新加载列表
     *
     * @param bean 发布成功通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishNews(EventPublishNewsBean bean) {
        // The list is cleared first, so the empty list shows until page one arrives. The
        // suggestion strip is not reloaded.
        if (bean.isPublishSuccess()) {
            recommendAdapter.setList(null);
            getList(1, false, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow bean) {
        // Reloads the strip and page one of the feed, whatever the event's fields hold.
        followPresenter.getFollowList(1, follow_num);
        getList(1, false, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor bean) {
        if (recommendAdapter.getData().size() <= 0) {
            return;
        }
        int i = -1;
        // Checks the last clicked row first. If that row does not match, it searches the list by
        // post id, since the event may come from another screen. When the post is not in this
        // list, i stays -1 and nothing changes.
        if (click_position < recommendAdapter.getData().size()
                && recommendAdapter.getData().get(click_position).getPostInfo().getId() == bean.getPraise_id()) {
            i = click_position;
        } else {
            for (int index = 0; index < recommendAdapter.getData().size(); index++) {
                if (recommendAdapter.getData().get(index).getPostInfo().getId() == bean.getPraise_id()) {
                    i = index;
                    break;
                }
            }
        }
        if (i >= 0) {
            V2CommonBean.DataDTO dataDTO = recommendAdapter.getData().get(i);
            // Skips the update when the row already has the event's state, so a repeated event
            // does not count twice. An unpraise never takes the count below zero. Example:
            // praiseNum 5 with a praise event gives 6.
            if (dataDTO.getPostInfo().isPraise() != bean.isPraise()) {
                dataDTO.getPostInfo().setPraise(bean.isPraise());
                long num = dataDTO.getPostInfo().getPraiseNum();
                if (bean.isPraise()) {
                    num = num + 1;
                } else {
                    if (num > 0) {
                        num = num - 1;
                    }
                }
                dataDTO.getPostInfo().setPraiseNum(num);
                // 列表带一个头部，刷新位置需加一
                recommendAdapter.notifyItemChanged(i + 1, "notify");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(V2EventShare bean) {
        if (recommendAdapter.getData().size() <= 0) {
            return;
        }
        int i = -1;
        // Finds the row the same way onEventFavor does: the last clicked index first, then a
        // search by post id.
        if (click_position < recommendAdapter.getData().size()
                && recommendAdapter.getData().get(click_position).getPostInfo().getId() == bean.getShare_id()) {
            i = click_position;
        } else {
            for (int index = 0; index < recommendAdapter.getData().size(); index++) {
                if (recommendAdapter.getData().get(index).getPostInfo().getId() == bean.getShare_id()) {
                    i = index;
                    break;
                }
            }
        }
        if (i >= 0) {
            V2CommonBean.DataDTO dataDTO = recommendAdapter.getData().get(i);
            long num = dataDTO.getPostInfo().getShareNum();
            // Every share event adds one, with no check for repeats.
            dataDTO.getPostInfo().setShareNum(num + 1);
            recommendAdapter.notifyItemChanged(i + 1, "notify");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment bean) {
        if (recommendAdapter.getData().size() <= 0) {
            return;
        }
        int i = -1;
        // Uses the same lookup as the favor and share handlers.
        if (click_position < recommendAdapter.getData().size()
                && recommendAdapter.getData().get(click_position).getPostInfo().getId() == bean.getPostId()) {
            i = click_position;
        } else {
            for (int index = 0; index < recommendAdapter.getData().size(); index++) {
                if (recommendAdapter.getData().get(index).getPostInfo().getId() == bean.getPostId()) {
                    i = index;
                    break;
                }
            }
        }
        Log.i("comment_", "position == " + i);
        if (i >= 0) {
            // A deleted comment subtracts itself and its replies, and a new comment adds one.
            // Example: a count of 10 and a delete with replyCount 3 gives 6.
            recommendAdapter.getData().get(i).getPostInfo().setCommentNum(bean.isDelete() ? recommendAdapter.getData().get(i).getPostInfo().getCommentNum() - 1 - bean.getReplyCount() : recommendAdapter.getData().get(i).getPostInfo().getCommentNum() + 1);
            // Adds one to the index for the header, as in onEventFavor.
            recommendAdapter.notifyItemChanged(i + 1, "notify");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean bean) {
        // A delete reloads only page one of the feed and leaves the suggestion strip as it is.
        getList(1, false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, any reply from these presenters has none of this fragment's presenters left
        // to call.
        presenter = null;
        favorPresenter = null;
        followPresenter = null;
    }

    private void showDialog(V2CommonBean.DataDTO dataDTO) {
        // Ensures at most one action dialog exists before a new one is built.
        if (mDdialog != null) {
            mDdialog.dismiss();
            mDdialog = null;
        }
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom, null);
        RelativeLayout rl_unlike = inflate.findViewById(R.id.rl_unlike);
        RelativeLayout rl_report = inflate.findViewById(R.id.rl_report);
        RelativeLayout rl_black = inflate.findViewById(R.id.rl_black);
        RelativeLayout rl_screen = inflate.findViewById(R.id.rl_screen);
        TextView tv_black = inflate.findViewById(R.id.tv_black);
        tv_black.setText(getString(R.string.dialog_black) + ":  " + dataDTO.getDoctorInfo().getRealName());

        rl_unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unlike, block and screen options all call hideArticle with this post.
                // hideArticleSuccess then removes the post from the list.
                if (hidePresenter != null && dataDTO != null) {
                    hidePresenter.hideArticle(dataDTO);
                }
                mDdialog.dismiss();
            }
        });
        rl_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen receives both the author id and the post id.
                Intent intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("userId", dataDTO.getDoctorInfo().getUserId());
                intent.putExtra("postId", dataDTO.getPostInfo().getId());
                getContext().startActivity(intent);
                mDdialog.dismiss();
            }
        });
        rl_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hidePresenter != null && dataDTO != null) {
                    hidePresenter.hideArticle(dataDTO);
                }
                mDdialog.dismiss();
            }
        });
        rl_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hidePresenter != null && dataDTO != null) {
                    hidePresenter.hideArticle(dataDTO);
                }
                mDdialog.dismiss();
            }
        });

        // mDdialog is assigned before any option can be tapped, so the dismiss calls in the
        // handlers above find it set.
        mDdialog = DialogUtils.initDialog_2(getContext(), true, inflate);
        mDdialog.show();
    }


    @Override
    public void hideArticleSuccess(V2CommonBean.DataDTO dataDTO) {
        // The post handed to hideArticle was taken from this adapter's data, so removing that
        // object takes out its row. The whole list, header included, is then redrawn.
        if (dataDTO != null && recommendAdapter != null && recommendAdapter.getData().size() > 0) {
            recommendAdapter.getData().remove(dataDTO);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void isFollow(boolean isBoolean) {

    }
}
