/*
 * Shows a paged, pull-to-refresh list of video posts and keeps its rows in step with follow,
 * praise, share and comment events from EventBus. getList records the page and whether the request
 * is a load-more before asking CommonPresenter for data. setList and setError read those two
 * fields to append or replace rows, to show an empty or error view, or to roll the page back.
 * Clicks store click_position, which the follow and favor callbacks and the event handlers use to
 * find the affected row. Jzvd players are released on pause, when the fragment is hidden, on the
 * home button, and when the playing row leaves the screen.
 */
package com.org.weiyilewen.module.home.video;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;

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
import com.org.weiyilewen.common.topic.OnTopicClick;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.model.event.EventSearchBean;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.adapter.VideoHomeAdapter;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment implements CommonContract.IView, FavorContract.IView{
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    private CommonPresenter presenter;
    /**
     * Page last requested, starting at 1. getList sets it before each request, so it already holds
     * the new page when setList compares it with the total page count.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;
    private VideoHomeAdapter videoHomeAdapter;
    /**
     * True while the outstanding request is a load-more. setList and setError use it to choose
     * between appending and replacing, and to decide whether to roll pageNum back.
     */
    private boolean isLoadMore;
    /**
     * Adapter index of the last clicked row. follow_success and favor_success read it, and the
     * event handlers try it first before scanning the list.
     */
    private int click_position;

    /**
     * publishId and topicTagId default to -1. getList sends publishId only for the other-info and
     * user-search lists and topicTagId only for the topic-detail list; otherwise it sends -1 in
     * their place.
     */
    private long publishId = -1;
    private int categoryId = 2;
    private FavorPresenter favorPresenter;
    private String whereCome = "video_home";
    /**
     * Search text sent with every request. It stays empty until a matching EventSearchBean sets
     * it.
     */
    private String keywords = "";
    private long topicTagId = -1;
    private LinearLayoutManager mLayoutManager;

    /**
     * Sets the fields directly and also copies them into the arguments Bundle. onCreate can then
     * restore the same values when the system rebuilds the fragment without calling this factory.
     */
    public static VideoFragment getInstance(String whereCome, long publishId, int categoryId, long topicTagId){
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.whereCome = whereCome;
        videoFragment.publishId = publishId;
        videoFragment.categoryId = categoryId;
        videoFragment.topicTagId = topicTagId;
        Bundle args = new Bundle();
        args.putString("whereCome", whereCome);
        args.putLong("publishId", publishId);
        args.putInt("categoryId", categoryId);
        args.putLong("topicTagId", topicTagId);
        videoFragment.setArguments(args);
        return videoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets its fields back from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            whereCome = args.getString("whereCome", whereCome);
            publishId = args.getLong("publishId", publishId);
            categoryId = args.getInt("categoryId", categoryId);
            topicTagId = args.getLong("topicTagId", topicTagId);
        }
    }
    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initViewAndListener() {
        videoHomeAdapter = new VideoHomeAdapter(mContext,whereCome,null);
        // The layout manager is kept in a field because the scroll listeners ask it for the first
        // and last visible positions.
        mLayoutManager = new LinearLayoutManager(getContext());
        rv_news.setLayoutManager(mLayoutManager);
        rv_news.setAdapter(videoHomeAdapter);
        rv_news.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // top spacing above the first item only
                if (parent.getChildAdapterPosition(view) == 0){
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_4);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each presenter is created only when null, so a repeated initData reuses it.
        if (favorPresenter == null)favorPresenter = new FavorPresenter(this);
        if (presenter == null)presenter = new CommonPresenter(this);
        // The search list sends no request at start and waits for onEventSearch to supply
        // keywords. Every other list shows the loading view and fetches page 1 at once.
        if (!"search_home".equals(whereCome)){
            EmptyListUtils.setAdapterLoading(videoHomeAdapter,"");
            getList(1,false);
        }
        initListener();
    }

    /**
     * Both fields are written before the request goes out because setList and setError read them
     * to handle the reply. The branches differ only in the filter id: publishId for
     * video_other_info and search_user, topicTagId for news_topic_detail, and -1 for both
     * otherwise.
     */
    private void getList(int pageNum,boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        if (whereCome.equals("video_other_info") || whereCome.equals("search_user")){
            presenter.getList(this.pageNum,PAGE_SIZE,-1,"",categoryId,publishId,-1,-1,"", keywords);
        }else if (whereCome.equals("news_topic_detail")){
            presenter.getList(this.pageNum,PAGE_SIZE,-1,"",categoryId,-1,topicTagId,-1,"", keywords);
        }
        else {
            presenter.getList(this.pageNum,PAGE_SIZE,-1,"",categoryId,-1,-1,-1,"", keywords);
        }
    }

    private void initListener() {
        videoHomeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled while the next page loads, so a refresh cannot
                // overlap it. setList and setError enable it again.
                if (sl_pull!= null)sl_pull.setEnabled(false);
                getList(pageNum+1,true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and isLoadMore becomes false, so the page-1 reply replaces
                // the data instead of appending to it.
                videoHomeAdapter.setList(null);
                getList(1,false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff,R.color.blue_78aeff);
        // Both the whole row and its title label lead to the same video detail screen.
        videoHomeAdapter.addChildClickViewIds(R.id.ll_item,R.id.tv_label_title);
        videoHomeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Returns without acting when AntiShake.check is true for this view id.
                if (AntiShake.check(view.getId()))return;
                // The position is stored so later follow, favor, share and comment results can
                // find this row without a scan.
                click_position = position;
                V2CommonBean.DataDTO dataDTO = videoHomeAdapter.getData().get(click_position);
                int id = view.getId();
                if (id == R.id.ll_item || id == R.id.tv_label_title) {
                    CommonFun.gotoVideoDetail(whereCome, dataDTO.getPostInfo().getId(), -1, "", publishId, topicTagId, -1);
                }
            }
        });
        videoHomeAdapter.setOnTopicClick(new OnTopicClick() {
            @Override
            public void topicClick(V2CommonBean.DataDTO dataDTO) {
                CommonFun.gotoTopicDetail(dataDTO.getPostInfo().getTopicTagId(), dataDTO.getPostInfo().getTopicTagName());
            }

            @Override
            public void otherTopicClick(V2CommonBean.DataDTO dataDTO, int topicId) {
                // Another topic tag opens the video detail with the post's own topic tag id, and
                // -1 in place of publishId.
                CommonFun.gotoVideoDetail(whereCome, dataDTO.getPostInfo().getId(), -1, "",-1,
                        dataDTO.getPostInfo().getTopicTagId(),-1);
            }
        });
        rv_news.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Only rows that contain a player matter, and only when that player holds the URL
                // of the currently active Jzvd.
                Jzvd jzVideoPlayerStandard = view.findViewById(R.id.videoplayer);
                if (jzVideoPlayerStandard != null) {
                    if (Jzvd.CURRENT_JZVD != null && jzVideoPlayerStandard.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        // keep playing when the current player is in fullscreen
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        rv_news.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolls with no vertical movement (dy 0) are ignored.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition(),0.2f);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback is handed to AutoPlayUtils only once scrolling stops, not on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView,R.id.videoplayer,
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition());
                }
            }
        });
    }

    @Override
    public void setList(V2CommonBean commonBean) {
        // Pull-to-refresh is re-enabled on every reply because the load-more listener turned it
        // off.
        if (sl_pull != null)sl_pull.setEnabled(true);
        if (commonBean != null){
            if (commonBean.getRecords() != null && commonBean.getRecords().size() > 0) {
                if (isLoadMore) {
                    videoHomeAdapter.addData(commonBean.getRecords());
                    videoHomeAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null)sl_pull.setRefreshing(false);
                    videoHomeAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    videoHomeAdapter.setList(commonBean.getRecords());
                }
                // Ends paging once the last page has arrived. With getPages() of 3, a reply for
                // pageNum 3 calls loadMoreEnd, while pageNum 2 leaves load-more open.
                if (commonBean.getPages() <= pageNum){
                    videoHomeAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }else {
                // An empty load-more page ends paging. An empty first page clears the list and
                // shows the empty view.
                if (isLoadMore){
                    videoHomeAdapter.getLoadMoreModule().loadMoreEnd();
                }else {
                    if (sl_pull != null)sl_pull.setRefreshing(false);
                    videoHomeAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(videoHomeAdapter,"", 2);
                }
            }
        }else {
            // A null reply is handled like a failed request, with a fixed message.
            setError("加载失败");
        }
    }

    @Override
    public void setError(String error) {
        ToastUtils.show(error);
        if (sl_pull != null)sl_pull.setEnabled(true);
        if (isLoadMore){
            // getList advanced pageNum before the request, so a failed load-more steps it back. If
            // the request for page 3 fails, pageNum returns to 2 and the next load-more asks for 3
            // again.
            pageNum--;
            videoHomeAdapter.getLoadMoreModule().loadMoreFail();
        }else {
            if (sl_pull != null)sl_pull.setRefreshing(false);
            videoHomeAdapter.setList(null);
            // A failed first page shows the error view. Tapping it clears the list, shows the
            // loading view and requests page 1 again.
            EmptyListUtils.setAdapterError(videoHomeAdapter,"").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AntiShake.check(view.getId()))return;
                    videoHomeAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(videoHomeAdapter,"");
                    getList(1,false);
                }
            });
        }
    }

    @Override
    public void getArticleDetails(V2PostDetailInfo articleData) {

    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    @Override
    public void follow_success() {
        // The clicked row's follow state is read before any update, so the toast shows
        // follow_cancel if the user was followed and follow_success if not. The event carries the
        // inverted state, and onEventFollow applies such events to every row with that user id.
        V2CommonBean.DataDTO dataDTO = videoHomeAdapter.getData().get(click_position);
            ToastUtils.show(dataDTO.getDoctorInfo().isFollow() ? R.string.follow_cancel : R.string.follow_success);

            V2EventFollow followEventBus = new V2EventFollow(false);
            followEventBus.setFollow_status(!videoHomeAdapter.getData().get(click_position).getDoctorInfo().isFollow());
            followEventBus.setUserId(dataDTO.getDoctorInfo().getUserId());
            EventBus.getDefault().post(followEventBus);
    }

    @Override
    public void favor_success() {
        // Posts the opposite of the row's current praise flag for this post id. The row itself
        // changes only when onEventFavor handles the event.
        V2CommonBean.DataDTO dataDTO = videoHomeAdapter.getData().get(click_position);
        V2EventFavor favorEventBus = new V2EventFavor(!dataDTO.getPostInfo().isPraise());
        favorEventBus.setPraise_id(dataDTO.getPostInfo().getId());
        EventBus.getDefault().post(favorEventBus);
    }

    @Override
    public void upSuccess(V2FileUpBean dataBean) {

    }

    @Override
    public void upHtmlSuccess(V2FileUpBean baseBean) {

    }

    @Override
    public void uploadHtmlError() {

    }

    @Override
    public void uploadError(int code) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishNews(EventPublishNewsBean eventBus){
        // After a successful publish the list resets to the loading view and reloads page 1.
        if (eventBus.isPublishSuccess()){
            videoHomeAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(videoHomeAdapter,"");
            getList(1,false);
        }
    }
    //<editor-fold desc = "关注,收藏,分享,评论 实时更新">
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow eventBus){
        // Every row by the same user is updated, not just the first, and each changed row is
        // redrawn with the update_item payload.
        for (int i = 0;i < videoHomeAdapter.getData().size();i ++){
            if (videoHomeAdapter.getData().get(i).getDoctorInfo().getUserId() == eventBus.getUserId()){
                videoHomeAdapter.getData().get(i).getDoctorInfo().setFollow(eventBus.isFollow_status());
                videoHomeAdapter.notifyItemChanged(i,"update_item");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor eventBus){
        if (videoHomeAdapter.getData().size() <= 0)return;
        int position = -1;
        // Tries click_position first. If that index is out of range or points at another post, it
        // scans for the first row with the praise id, and position stays -1 if none matches.
        if (click_position >= videoHomeAdapter.getData().size() || videoHomeAdapter.getData().get(click_position).getPostInfo().getId() != eventBus.getPraise_id() ){
            for (int i = 0;i < videoHomeAdapter.getData().size();i ++){
                if (videoHomeAdapter.getData().get(i).getPostInfo().getId() == eventBus.getPraise_id()){
                    position = i;
                    break;
                }
            }
        }else {
            position = click_position;
        }
        if (position >= 0){
            V2CommonBean.DataDTO dataDTO = videoHomeAdapter.getData().get(position);
            // Acts only when the flag actually changes, so a repeated event for the same state
            // does not count twice. The count rises by one on praise and falls by one on unpraise
            // but never below 0: 5 becomes 6, and 0 stays 0.
            if (eventBus.isPraise() != dataDTO.getPostInfo().isPraise()){
                dataDTO.getPostInfo().setPraise(eventBus.isPraise());
                long favor_num = dataDTO.getPostInfo().getPraiseNum() ;
                if (eventBus.isPraise()){
                    favor_num = favor_num + 1;
                }else if (favor_num > 0){
                    favor_num = favor_num - 1;
                }
                dataDTO.getPostInfo().setPraiseNum(favor_num);
                videoHomeAdapter.notifyItemChanged(position,"update_item");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(V2EventShare eventBus){
        if (videoHomeAdapter.getData().size() <= 0)return;
        int position = -1;
        // Uses the same lookup as onEventFavor, keyed by the share id.
        if (click_position >= videoHomeAdapter.getData().size() || videoHomeAdapter.getData().get(click_position).getPostInfo().getId() !=eventBus.getShare_id() ) {
            for (int i = 0; i < videoHomeAdapter.getData().size(); i++) {
                if (videoHomeAdapter.getData().get(i).getPostInfo().getId() == eventBus.getShare_id()) {
                    position = i;
                    break;
                }
            }
        }else {
            position = click_position;
        }
        Log.i("share_","position == " + position);
        if (position >= 0){
            V2CommonBean.DataDTO dataDTO = videoHomeAdapter.getData().get(position);
            // Each event adds exactly one share, and the row is redrawn with the notify payload.
            long share_num = dataDTO.getPostInfo().getShareNum() ;
            share_num = share_num + 1;
            dataDTO.getPostInfo().setShareNum(share_num);
            videoHomeAdapter.notifyItemChanged(position,"notify");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment eventBus){
        if (videoHomeAdapter.getData().size() <= 0)return;
        int position = -1;
        // Uses the same lookup as onEventFavor, keyed by the post id.
        if (click_position >= videoHomeAdapter.getData().size() || videoHomeAdapter.getData().get(click_position).getPostInfo().getId() !=eventBus.getPostId() ) {
            for (int i = 0; i < videoHomeAdapter.getData().size(); i++) {
                if (videoHomeAdapter.getData().get(i).getPostInfo().getId() == eventBus.getPostId()) {
                    position = i;
                    break;
                }
            }
        }else {
            position = click_position;
        }
        Log.i("comment_","position == " + position);
        if (position >= 0){
            // A deletion removes the comment and its replies, while an addition adds one. For
            // example, 10 comments and a deleted comment with 3 replies give 10 - 1 - 3 = 6.
            videoHomeAdapter.getData().get(position).getPostInfo().setCommentNum(eventBus.isDelete()
                    ?videoHomeAdapter.getData().get(position).getPostInfo().getCommentNum() - 1 -eventBus.getReplyCount()
                    :videoHomeAdapter.getData().get(position).getPostInfo().getCommentNum() + 1);
            videoHomeAdapter.notifyItemChanged(position,"notify");
        }
    }
    //</editor-fold>

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearch(EventSearchBean searchBus){
        // Only the list whose whereCome matches the event runs the search. The new keywords stay
        // in place for later refreshes and load-mores.
        if (whereCome.equals(searchBus.getWhereCome())){
            this.keywords = searchBus.getTitle();
            getList(1,false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any playing video stops when the fragment pauses; the next two methods do the same when
        // it is hidden or the toolbar home button is pressed.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser){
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenters are dropped with the fragment; initData builds new ones only when these
        // fields are null.
        presenter = null;
        favorPresenter = null;
    }
}
