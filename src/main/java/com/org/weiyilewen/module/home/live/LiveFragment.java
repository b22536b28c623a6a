/*
 * Shows a two-column, paged list of posts fetched through a CommonPresenter, which calls back into
 * setList or setError. getList stores the requested page and whether it appends, and setList and
 * setError read those fields back, so one request at a time is expected. Taps on a row open
 * LivePullActivity, a video detail page or a user profile, and record the tapped row in
 * click_position. EventBus events from other screens patch counts and follow state on matching
 * rows in place or reload page one. Several lifecycle hooks stop any playing Jzvd video.
 */
package com.org.weiyilewen.module.home.live;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostInfo;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.model.event.EventSearchBean;
import com.org.weiyilewen.model.event.V2EventCollectDeleted;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.adapter.NewLiveAdapter;
import com.org.weiyilewen.module.live.LivePullActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment implements CommonContract.IView {
    /**
     * Rows requested per page; every getList call passes it with pageNum.
     */
    private static int PAGE_SIZE = 10;
    /**
     * Current 1-based page, set by getList before each request and stepped back by setError when
     * an appended page fails.
     */
    private int pageNum = 1;
    private long channelId = 0;
    /**
     * Picks which filters getList sends and whether initData loads the list at once; the default
     * is the home feed.
     */
    private String whereCome = "news_home";
    /**
     * Search text, sent only in the last branch of getList and set by onEventSearch.
     */
    private String keywords = "";
    private String channelCode = "";
    private long publisherId;
    private NewLiveAdapter liveAdapter;
    /**
     * Whether the pending request appends a page or replaces the list; setList and setError branch
     * on it.
     */
    private boolean isLoadMore;
    private CommonPresenter presenter;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    private GridLayoutManager gridLayoutManager;
    /**
     * Count of rows with recommend value 2 received since the last page-one request; getList
     * resets it and setList adds to it.
     */
    private int top;
    /**
     * Adapter index of the last tapped row, tried first by the favor, share and comment handlers
     * before they scan by post id.
     */
    private int click_position;
    /**
     * Sets the fields directly and also copies them into the arguments Bundle, so onCreate can
     * restore them when the system recreates the fragment without calling this factory.
     */
    public static LiveFragment getInstance(String whereCome, long channelId, String channelCode, long publisherId) {
        LiveFragment fragment = new LiveFragment();
        fragment.whereCome = whereCome;
        fragment.channelId = channelId;
        fragment.channelCode = channelCode;
        fragment.publisherId = publisherId;
        Bundle args = new Bundle();
        args.putString("whereCome", whereCome);
        args.putLong("channelId", channelId);
        args.putString("channelCode", channelCode);
        args.putLong("publisherId", publisherId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets its fields back from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            // Each value falls back to the current field when its key is absent.
            whereCome = args.getString("whereCome", whereCome);
            channelId = args.getLong("channelId", channelId);
            channelCode = args.getString("channelCode", channelCode);
            publisherId = args.getLong("publisherId", publisherId);
        }
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_padding8;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initViewAndListener() {
        // The adapter starts with no data; rows arrive through setList.
        liveAdapter = new NewLiveAdapter(mContext, whereCome, null);
        // Two spans, so rows lay out as a grid of two columns.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_news.setLayoutManager(gridLayoutManager);
        rv_news.setAdapter(liveAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created once and reused if initData runs again; onDestroy drops it.
        if (presenter == null) {
            presenter = new CommonPresenter(this);
        }
        // search pages load their list when a search event arrives
        if (!"search_home".equals(whereCome) && !"search_user".equals(whereCome)) {
            getList(1, false);
        }

        // Listeners are attached after the first request is sent; its result arrives later through
        // setList.
        initListener();
    }

    private void getList(int page, boolean isLoadMore) {
        // A page-one request restarts the count kept in top.
        if (page == 1) {
            top = 0;
        }
        pageNum = page;
        this.isLoadMore = isLoadMore;
        // Three query shapes: a user's profile filters by publisherId only, the home feed by
        // channel only, and any other source by channel, publisher and keywords; the value 4 is
        // passed in all three.
        if (whereCome.equals("news_other_info")) {
            presenter.getList(pageNum, PAGE_SIZE, -1, "", 4, publisherId, -1, -1, "", "");
        } else if (whereCome.equals("news_home")) {
            presenter.getList(pageNum, PAGE_SIZE, channelId, channelCode, 4, -1, -1, -1, "", "");
        } else {
            presenter.getList(pageNum, PAGE_SIZE, channelId, channelCode, 4, publisherId, -1, -1, "", keywords);
        }
    }

    private void initListener() {
        liveAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Refresh is disabled while a page is appended so a pull cannot start a page-one
                // request on top of it; setList and setError enable it again.
                if (sl_pull!=null) sl_pull.setEnabled(false);
                // Asks for the next page; setError steps pageNum back if this call fails, so a
                // retry asks for the same page.
                getList(pageNum + 1, true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        // Only these three child ids reach the click listener below.
        liveAdapter.addChildClickViewIds(R.id.ll_item, R.id.iv_icon, R.id.tv_name);
        liveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A tap that AntiShake.check reports as too soon for this view id is dropped.
                if (AntiShake.check(view.getId())) {
                    return;
                }

                // position comes from the adapter's click callback, so it indexes the adapter's
                // data directly.
                V2CommonBean.DataDTO itemBean = liveAdapter.getData().get(position);
                V2PostInfo postInfo = itemBean.getPostInfo();
                V2DoctorInfo doctorInfo = itemBean.getDoctorInfo();
                // Rows without postInfo ignore taps and leave click_position unchanged.
                if(postInfo==null){
                    return ;
                }
                // Stored before dispatch so the event handlers can find this row again when the
                // opened screen posts a change.
                click_position = position;
                switch (view.getId()) {
                    case R.id.ll_item:
                        // Status 4 opens LivePullActivity and status 5 the video detail page; a
                        // row with any other status, or none, does nothing when tapped.
                        if (postInfo .getStatus()!=null && postInfo.getStatus()==4) {
                            // Without the isLogin flag in SPUtils the user goes to
                            // InputPhoneActivity and the player is not opened.
                            if (!SPUtils.getInstance().getBoolean("isLogin")){
                                startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                                return;
                            }
                            Intent intent = new Intent(getContext(), LivePullActivity.class);
                            // Ids go out as strings here, while the profile branch below passes
                            // user_id as returned by getUserId.
                            intent.putExtra("live_id", String.valueOf(postInfo.getCommunityId()));
                            intent.putExtra("pull_url", postInfo.getVideoUrl());
                            // Publisher extras are added only when doctorInfo exists; the player
                            // still starts without them.
                            if (doctorInfo != null) {
                                intent.putExtra("user_name", doctorInfo.getRealName());
                                intent.putExtra("user_id", String.valueOf(doctorInfo.getUserId()));
                                intent.putExtra("avatar", doctorInfo.getAvatar());
                                intent.putExtra("userType", doctorInfo.getUserType());
                            }
                            startActivity(intent);
                        }else if (postInfo .getStatus()!=null && postInfo.getStatus()==5){
                            // The detail page gets live_home as its source with this fragment's
                            // channel and publisher filters, and -1 for the last two arguments.
                            CommonFun.gotoVideoDetail("live_home", postInfo.getId(), channelId
                                    , channelCode, publisherId, -1, -1);
                        }
                        break;
                    case R.id.iv_icon:
                    case R.id.tv_name:
                        // The profile opens only for users whose type CommonFun.checkUserType
                        // accepts, with select_index 0.
                        if (doctorInfo!=null && CommonFun.checkUserType(doctorInfo.getUserType())) {
                            Intent intent = new Intent(mContext, OtherInfoActivity.class);
                            intent.putExtra("select_index", 0);
                            intent.putExtra("user_id", doctorInfo.getUserId());
                            intent.putExtra("userType", doctorInfo.getUserType());
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Stops playback when a row leaves the window and its player holds the URL of the current
        // Jzvd, unless that player is fullscreen, so a scrolled-away cell does not keep playing.
        rv_news.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a videoplayer view return null here and are skipped.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    public void getArticleDetails(V2PostDetailInfo articleDetailBean) {

    }



    /**
     * Receives one page from the presenter and sets each record's item type before it reaches the
     * adapter: recommend 2 wins and gives type 0; otherwise category 1 takes the post's
     * displayStyle, 2 gives 4, 3 gives 6, 4 gives 5, and other categories keep their type. For
     * example a record with recommend 1 and category 3 becomes type 6.
     */
    @Override
    public void setList(V2CommonBean list) {
        if(sl_pull!=null){
            // Re-enables the refresh that onLoadMore disabled.
            sl_pull.setEnabled(true);
        }

        if (list != null) {
            if (list.getRecords() != null && list.getRecords().size() > 0) {
                for (int i = 0; i < list.getRecords().size(); i++) {

                    V2CommonBean.DataDTO dataDTO=list.getRecords().get(i);

                    if (dataDTO.getPostInfo().getRecommend()==2){
                        top = top+1;
                        list.getRecords().get(i).setItemType(0);
                    }else if (dataDTO.getPostInfo().getCategoryId()==1){
                        list.getRecords().get(i).setItemType(dataDTO.getPostInfo().getDisplayStyle());
                    }else if (dataDTO.getPostInfo().getCategoryId()==2){
                        list.getRecords().get(i).setItemType(4);
                    }else if (dataDTO.getPostInfo().getCategoryId()==3){
                        list.getRecords().get(i).setItemType(6);
                    }else if (dataDTO.getPostInfo().getCategoryId()==4){
                        list.getRecords().get(i).setItemType(5);
                    }

                }
                // Appended pages go to the end; a page-one result replaces the list and re-enables
                // load more, which an earlier loadMoreEnd may have switched off.
                if (isLoadMore) {
                    liveAdapter.addData(list.getRecords());
                    liveAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull!=null) sl_pull.setRefreshing(false);
                    liveAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    liveAdapter.setList(list.getRecords());
                }
                // Loading ends when the server's page total is at most the current page; with 3
                // pages, pageNum 3 ends it while pageNum 2 leaves it open.
                if (list.getPages()<= pageNum) {
                    liveAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty appended page only ends loading; an empty first page clears the list
                // and shows the empty view.
                if (isLoadMore) {
                    liveAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull!=null) sl_pull.setRefreshing(false);
                    liveAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(liveAdapter, "",2);
                }
            }
        } else {
            // A null result takes the same path as a request error.
            setError("加载失败");
        }

    }

    /**
     * Called by the presenter on failure and by setList on a null result.
     */
    @Override
    public void setError(String error) {
        ToastUtils.show(error);
        if (sl_pull!=null) sl_pull.setEnabled(true);
        if (isLoadMore) {
            // Undoes the page step taken for the failed append so the next load more asks for the
            // same page.
            pageNum--;
            liveAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull!=null) sl_pull.setRefreshing(false);
            liveAdapter.setList(null);
            // The error view acts as a retry button: it shows the loading view and reloads page
            // one.
            EmptyListUtils.setAdapterError(liveAdapter, "").setOnClickListener(v -> {
                if (AntiShake.check(v.getId())) {
                    return;
                }
                liveAdapter.setList(null);
                EmptyListUtils.setAdapterLoading(liveAdapter, "");
                getList(1, false);
            });
        }
    }

    @Override
    public void uploadError(int errorCode) {

    }

    @Override
    public void uploadHtmlError() {

    }

    @Override
    public void upSuccess(V2FileUpBean bean) {

    }

    @Override
    public void upHtmlSuccess(V2FileUpBean bean) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Video stops whenever the fragment pauses, is hidden from the user, or the home button is
        // pressed.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only hiding stops video; becoming visible does not reload the list.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Jzvd.releaseAllVideos();
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishNews(EventPublishNewsBean bean) {
        // After a successful publish the list is cleared, the loading view shown and page one
        // reloaded; unsuccessful publishes are ignored.
        if (bean.isPublishSuccess()) {
            liveAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(liveAdapter, "");
            getList(1, false);
        }
    }

    /**
     * 关注刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow followEvent) {
        // Every row by the followed user is updated, since one user can have several posts listed;
        // the notify payload reaches the adapter's bind for that row.
        for (int i = 0; i < liveAdapter.getData().size(); i++) {
            if (liveAdapter.getData().get(i).getDoctorInfo().getUserId() == followEvent.getUserId()) {
                liveAdapter.getData().get(i).getDoctorInfo().setFollow(followEvent.isFollow_status());
                liveAdapter.notifyItemChanged(i, "notify");
            }
        }
    }

    /**
     * 点赞刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor favorEvent) {
        // With an empty list there is no row to update.
        if (liveAdapter.getData().size()<=0){
            return ;
        }
        int position = -1;
        // The last tapped row is used if it is still in range and holds the praised post;
        // otherwise the list is scanned for the first row with that id, and position stays -1 if
        // none matches.
        if (click_position >= liveAdapter.getData().size() || liveAdapter.getData().get(click_position).getPostInfo().getId() != favorEvent.getPraise_id()) {
            for (int i = 0; i < liveAdapter.getData().size(); i++) {
                if (liveAdapter.getData().get(i).getPostInfo().getId() == favorEvent.getPraise_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        if (position >= 0) {
            V2CommonBean.DataDTO itemBean = liveAdapter.getData().get(position);

            //与当前状态不相同才进行操作
            if (itemBean.getPostInfo().isPraise()!= favorEvent.isPraise()) {
                //刷新自己
                itemBean.getPostInfo().setPraise(favorEvent.isPraise());
                // The count moves by one toward the new state: 10 becomes 11 on a like, and an
                // unlike at 0 leaves 0.
                long praise_num = itemBean.getPostInfo().getPraiseNum();
                if (favorEvent.isPraise()) {
                    praise_num += 1;
                } else {
                    if (praise_num>0) {
                        praise_num -= 1;//防止点赞数变成负数
                    }

                }
                itemBean.getPostInfo().setPraiseNum(praise_num);
                liveAdapter.notifyItemChanged(position, "notify");
            }
        }
    }

    /**
     * 分享刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(V2EventShare shareEvent) {
        if (liveAdapter.getData().size()<=0){
            return ;
        }
        int position = -1;
        // Same lookup as onEventFavor, keyed by the shared post id.
        if (click_position >= liveAdapter.getData().size() || liveAdapter.getData().get(click_position).getPostInfo().getId() != shareEvent.getShare_id()) {
            for (int i = 0; i < liveAdapter.getData().size(); i++) {
                if (liveAdapter.getData().get(i).getPostInfo().getId() == shareEvent.getShare_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        Log.i("share_","position == "+position);
        if (position >= 0) {
            V2CommonBean.DataDTO itemBean = liveAdapter.getData().get(position);
            long share_num = itemBean.getPostInfo().getShareNum();
            // Each share event adds one, with no check of the current state.
            itemBean.getPostInfo().setShareNum(share_num+1);
            liveAdapter.notifyItemChanged(position, "notify");
        }
    }

    /**
     * 评论数刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment commentEvent) {
        if (liveAdapter.getData().size()<=0){
            return ;
        }
        int position = -1;
        // Same lookup as onEventFavor, keyed by the commented post id.
        if (click_position >= liveAdapter.getData().size() || liveAdapter.getData().get(click_position).getPostInfo().getId() != commentEvent.getPostId()) {
            for (int i = 0; i < liveAdapter.getData().size(); i++) {
                if (liveAdapter.getData().get(i).getPostInfo().getId() == commentEvent.getPostId()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        Log.i("comment_","position == "+position);

        if (position >= 0) {
            // A deletion removes the comment and its replies, an addition adds one; a count of 12
            // after deleting a comment with 3 replies becomes 8.
            liveAdapter.getData().get(position).getPostInfo().setCommentNum(commentEvent.isDelete() ? liveAdapter.getData().get(position).getPostInfo().getCommentNum() - 1 - commentEvent.getReplyCount() : liveAdapter.getData().get(position).getPostInfo().getCommentNum() + 1);
            liveAdapter.notifyItemChanged(position, "notify");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearch(EventSearchBean eventSearchBean) {
        // Only the fragment whose whereCome matches the event reacts; keywords are stored first so
        // getList sends them.
        if (whereCome.equals(eventSearchBean.getWhereCome())) {
            keywords = eventSearchBean.getTitle();
            getList(1, false);
        }
    }

    /**
     * A deleted post reloads page one without checking which row it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean eventDeleteBean) {
        getList(1,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollectDeleted(V2EventCollectDeleted v2EventCollectDeleted) {
        getList(1,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released with the fragment; initData creates a new one if it runs
        // again.
        presenter = null;
    }

    /**
     * True until the first onResume.
     */
    private boolean isFristResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFristResume) {
            isFristResume = false;
        }
    }


}
