/*
 * Shows a two-column, paged list of course posts with pull-to-refresh and load-more. Pages are
 * fetched through a CommonPresenter, and results come back through the CommonContract.IView
 * callbacks setList and setError. The whereCome mode passed to getInstance decides which request
 * getList sends. The pageNum and isLoadMore fields are set before each request and tell the
 * callbacks whether to replace or append rows, and which page to roll back after a failure.
 * Event-bus subscribers either patch counters on matching rows in place or reload from page one,
 * and video playback is released whenever a row or the page leaves view.
 */
package com.org.weiyilewen.module.home.course;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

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
import com.org.weiyilewen.common.CommonPresenter;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostInfo;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.model.event.EventSearchBean;
import com.org.weiyilewen.model.event.V2EventCollectDeleted;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFavorCourse;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.adapter.CourseAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseFragment implements CommonContract.IView {

    /**
     * Last requested page, counted from 1; load-more asks for pageNum + 1, and a failed load-more
     * decrements it so the next attempt asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per request, in every branch of getList.
     */
    private static int PAGE_SIZE = 10;

    //is loading more data
    private boolean isLoadMore;

    private CommonPresenter presenter;

    private CourseAdapter courseAdapter;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    private GridLayoutManager gridLayoutManager;
    //Distance from roll
    private int top;

    /**
     * Index of the row tapped most recently; the favor, share and comment handlers check this row
     * first before scanning the whole list.
     */
    private int click_position;

    /**
     * Sent as the publisher filter in the news_other_info and search branches of getList; the
     * news_home branch sends -1L instead.
     */
    private long publisherId;

    /**
     * news_home      news_other_info      new_collect      search_home      search_user
     */
    private String whereCome = "news_home";

    /**
     * Search text set by onEventSearch; only the last branch of getList sends it.
     */
    private String keywords = "";

    private boolean isFristResume = true;

    /**
     * Stores both values on the fields, which a fresh instance uses at once, and in the arguments
     * bundle, which onCreate reads back after the fragment is recreated.
     */
    public static CourseFragment getInstance(String whereCome, long publisherId) {
        CourseFragment sonFragment = new CourseFragment();
        sonFragment.whereCome = whereCome;
        sonFragment.publisherId = publisherId;
        Bundle args = new Bundle();
        args.putString("whereCome", whereCome);
        args.putLong("publisherId", publisherId);
        sonFragment.setArguments(args);
        return sonFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets its fields back from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            // The current field values are the defaults, so a missing key leaves a field
            // unchanged.
            whereCome = args.getString("whereCome", whereCome);
            publisherId = args.getLong("publisherId", publisherId);
        }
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
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
        // Starts with no rows; setList fills them.
        courseAdapter = new CourseAdapter(mContext, null);
        // Two cards per row.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_news.setLayoutManager(gridLayoutManager);
        rv_news.setAdapter(courseAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keeps the existing presenter if initData runs again.
        if (null == presenter) {
            presenter = new CommonPresenter(this);
        }
        // Search modes do not load on start; they wait for onEventSearch to supply keywords.
        if (!"search_home".equals(whereCome) && !"search_user".equals(whereCome)) {
            getList(1, false);
        }
        initListener();
    }

    /**
     * Writes the page and mode into fields before the request because the callbacks read them
     * later to decide how to apply the result; page 1 also resets the scroll distance.
     */
    private void getList(int currentPage, boolean mIsLoadMore) {
        if (currentPage == 1) {
            top = 0;
        }
        pageNum = currentPage;
        isLoadMore = mIsLoadMore;

        // news_other_info filters by publisherId, news_home is unfiltered, and new_collect uses
        // the collected-course request; any other mode, such as search_home or search_user, sends
        // both publisherId and keywords.
        if (whereCome.equals("news_other_info")) {
            presenter.getList(pageNum, PAGE_SIZE, -1L, "COURSE", -1,
                    publisherId, -1L, -1L, "", "");
        } else if (whereCome.equals("news_home")) {
            presenter.getList(pageNum, PAGE_SIZE, -1L, "COURSE", -1,
                    -1L, -1L, -1L, "", "");
        } else if (whereCome.equals("new_collect")) {
            presenter.getCollectCourse(pageNum, PAGE_SIZE);
        } else {
            presenter.getList(pageNum, PAGE_SIZE, -1L, "COURSE", -1,
                    publisherId, -1L, -1L, "", keywords);
        }
    }


    private void initListener() {
        // Disabling the swipe stops a refresh from resetting pageNum and isLoadMore while a
        // load-more request is still pending; setList and setError enable it again.
        courseAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多时禁止下拉刷新
                if (null != sl_pull) {
                    sl_pull.setEnabled(false);
                }
                getList(pageNum + 1, true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 in replace mode.
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        // Only taps on these three child ids reach the listener, and only ll_item opens anything.
        courseAdapter.addChildClickViewIds(R.id.ll_item, R.id.iv_icon, R.id.tv_name);
        courseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops the tap when AntiShake.check reports it for this view id.
                if (AntiShake.check(view.getId())) return;
                V2PostInfo postInfo = courseAdapter.getData().get(position).getPostInfo();
                if (postInfo == null) {
                    return;
                }
                // Recorded before the id check so that later events for this post can find its row
                // without a scan.
                click_position = position;
                int i = view.getId();
                if (i == R.id.ll_item) {
                    // Users who are not logged in go to the phone-input screen instead of the
                    // detail page.
                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                        startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                        return;
                    }
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    intent.putExtra("postId", postInfo.getId());
                    startActivity(intent);

                }
            }
        });
        //视频播放解决方案
        rv_news.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a detached row's player holds the URL now playing, all videos are released;
                // a fullscreen player is left running because it is not shown inside the row.
                Jzvd videoPlayer = view.findViewById(R.id.videoplayer);
                if (videoPlayer != null) {
                    if (Jzvd.CURRENT_JZVD != null &&  //帧布局中添加了播放器，就可以这样用判断
                            videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN)
                            Jzvd.releaseAllVideos();//离开界面，销毁视频
                    }
                }
            }
        });
    }

    /**
     * Re-enables the swipe first, whatever the outcome; a null bean is passed on to setError as a
     * failure.
     */
    @Override
    public void setList(V2CommonBean bean) {
        if (null != sl_pull) {
            sl_pull.setEnabled(true);
        }
        if (null != bean) {
            if (null != bean.getRecords() && bean.getRecords().size() > 0) {
                // Load-more appends and completes the footer, while a refresh replaces the rows
                // and turns load-more back on in case an earlier loadMoreEnd disabled it.
                if (isLoadMore) {
                    courseAdapter.addData(bean.getRecords());
                    courseAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (null != sl_pull) {
                        sl_pull.setRefreshing(false);
                    }
                    courseAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    courseAdapter.setList(bean.getRecords());
                }
                // Ends paging once the server's page count is reached: with pages = 3, a reply to
                // pageNum 3 calls loadMoreEnd, but a reply to pageNum 2 leaves load-more open.
                if (bean.getPages() <= pageNum) {//数据全部加载完毕
                    courseAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty load-more page means nothing is left, while an empty refresh clears the
                // list and shows the empty placeholder.
                if (isLoadMore) {
                    courseAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (null != sl_pull) {
                        sl_pull.setRefreshing(false);
                    }
                    courseAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(courseAdapter, "", 2);
                }
            }
        } else {
            setError("加载失败");
        }
    }

    /**
     * A load-more failure rolls pageNum back, so a failure while fetching page 3 leaves it at 2
     * and the next load-more asks for 3 again. A refresh failure clears the list and shows an
     * error view.
     */
    @Override
    public void setError(String msg) {
        ToastUtils.show(msg);
        if (isLoadMore) {
            if (null != sl_pull) {
                sl_pull.setEnabled(true);
            }
            pageNum--;
            courseAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (null != sl_pull) {
                sl_pull.setRefreshing(false);
            }
            courseAdapter.setList(null);
            // Tapping the error view shows the loading placeholder and retries from page 1.
            EmptyListUtils.setAdapterError(courseAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AntiShake.check(view.getId())) return;
                    courseAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(courseAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    /**
     * Upload and detail results are not used by this list, so these callbacks do nothing.
     */
    @Override
    public void uploadHtmlError() {

    }

    @Override
    public void upHtmlSuccess(V2FileUpBean bean) {

    }

    @Override
    public void getArticleDetails(V2PostDetailInfo bean) {

    }

    @Override
    public void uploadError(int position) {

    }

    @Override
    public void upSuccess(V2FileUpBean bean) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment is paused.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisble) {
        super.setUserVisibleHint(isUserVisble);
        // Releases videos when the fragment stops being the page the user sees.
        if (!isUserVisble) {
            Jzvd.releaseAllVideos();
        }
    }

    //左上角按钮监听事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Releases videos before the toolbar home button leaves the screen; the selection is still
        // passed to super.
        if (item.getItemId() == android.R.id.home) {
            Jzvd.releaseAllVideos();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 发布图文
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishNews(EventPublishNewsBean bean) {
        // Only a successful publish reloads; clearing the rows first shows the loading placeholder
        // until page 1 arrives.
        if (bean.isPublishSuccess()) {
            courseAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(courseAdapter, "");
            getList(1, false);
        }
    }

    /**
     * 关注监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow event) {
        // Updates every row by that author, not just the first, since one author can have several
        // courses in the list.
        for (int i = 0; i < courseAdapter.getData().size(); i++) {
            if (courseAdapter.getData().get(i).getDoctorInfo().getUserId() == (event.getUserId())) {
                courseAdapter.getData().get(i).getDoctorInfo().setFollow(event.isFollow_status());
                courseAdapter.notifyItemChanged(i, "notify");
            }
        }
    }

    /**
     * 点赞监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor event) {
        // Uses click_position when it is in range and holds the same post id; otherwise it takes
        // the first row whose id matches, and position stays -1 when no row matches.
        if (courseAdapter.getData().size() <= 0) return;
        int position = -1;
        if (click_position >= courseAdapter.getData().size()
                || courseAdapter.getData().get(click_position).getPostInfo().getId() != event.getPraise_id()) {
            for (int i = 0; i < courseAdapter.getData().size(); i++) {
                if (courseAdapter.getData().get(i).getPostInfo().getId() == (event.getPraise_id())) {
                    position = i;
                    break;
                }
            }
        } else {//当前帖子
            position = click_position;
        }

        if (position >= 0) {
            V2CommonBean.DataDTO bean = courseAdapter.getData().get(position);
            // Changes the count only when the like state really differs, so a repeated event
            // cannot count twice: 5 likes liked gives 6, a repeat leaves 6, and unliking never
            // goes below 0.
            if (bean.getPostInfo().isPraise() != event.isPraise()) {
                bean.getPostInfo().setPraise(event.isPraise());
                long zan = bean.getPostInfo().getPraiseNum();
                if (event.isPraise()) {
                    zan += 1;
                } else {
                    if (zan > 0) {
                        zan -= 1;
                    }
                }
                bean.getPostInfo().setPraiseNum(zan);
                courseAdapter.notifyItemChanged(position, "notify");
            }
        }
    }

    /**
     * 转发监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(V2EventShare event) {
        // Finds the row the same way as onEventFavor.
        if (courseAdapter.getData().size() <= 0) return;
        int position = -1;
        if (click_position >= courseAdapter.getData().size()
                || courseAdapter.getData().get(click_position).getPostInfo().getId() != event.getShare_id()) {
            for (int i = 0; i < courseAdapter.getData().size(); i++) {
                if (courseAdapter.getData().get(i).getPostInfo().getId() == (event.getShare_id())) {
                    position = i;
                    break;
                }
            }
        } else {//当前帖子
            position = click_position;
        }
        Log.i("share_", "position == " + position);
        // Every share event adds one, with no check for repeats.
        if (position >= 0) {
            V2CommonBean.DataDTO bean = courseAdapter.getData().get(position);
            long zhuanfa = bean.getPostInfo().getShareNum();
            zhuanfa = zhuanfa + 1;
            bean.getPostInfo().setShareNum(zhuanfa);
            courseAdapter.notifyItemChanged(position, "notify");
        }
    }

    /**
     * 评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment event) {
        if (courseAdapter.getData().size() <= 0) return;
        int position = -1;
        if (click_position >= courseAdapter.getData().size()
                || courseAdapter.getData().get(click_position).getPostInfo().getId() != event.getPostId()) {
            for (int i = 0; i < courseAdapter.getData().size(); i++) {
                if (courseAdapter.getData().get(i).getPostInfo().getId() == (event.getPostId())) {
                    position = i;
                    break;
                }
            }
        } else {//当前帖子
            position = click_position;
        }
        Log.i("comment_", "position == " + position);
        // A deletion removes the comment and its replies: 10 comments, deleting one with 3
        // replies, gives 6, while a new comment turns 10 into 11.
        if (position >= 0) {
            courseAdapter.getData().get(position).getPostInfo()
                    .setCommentNum(event.isDelete() ?
                            courseAdapter.getData().get(position).getPostInfo().getCommentNum() - 1 - event.getReplyCount()
                            :
                            courseAdapter.getData().get(position).getPostInfo().getCommentNum() + 1);
            courseAdapter.notifyItemChanged(position, "notify");
        }
    }

    /**
     * 搜索，只处理来源与 whereCome 相同的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearch(EventSearchBean event) {
        // Several instances can be alive at once, so only the one whose mode matches the event's
        // source applies the new keywords and reloads.
        if (whereCome.equals(event.getWhereCome())) {
            keywords = event.getTitle();
            getList(1, false);
        }
    }

    /**
     * 删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean event) {
        // Any deletion reloads from page 1, whatever the event holds.
        getList(1, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollectDeleted(V2EventCollectDeleted event) {
        // Removing a collected item reloads from page 1.
        getList(1, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavorCourse(V2EventFavorCourse event) {
        // A course favor change reloads from page 1, which also refreshes the new_collect list.
        getList(1, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter when the fragment is destroyed.
        presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFristResume) {
            isFristResume = false;
        }
    }

}
