/*
 * Shows a two-column grid of collected posts for one category, fetched page by page through
 * CommonPresenter.getCollect and answered in setList or setError. getList stores the requested
 * page and whether the call appends, and both answer methods read these. A failed append steps the
 * page back. Embedded Jzvd players are released when their cell leaves the window, on pause, when
 * the fragment is hidden and when the home menu item is selected. AutoPlayUtils starts playback in
 * the visible range when scrolling stops. EventBus events reload page 1 or, for a praise change,
 * patch one row in place.
 */
package com.org.weiyilewen.module.home.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.model.event.V2EventCollect;
import com.org.weiyilewen.model.event.V2EventCollectDeleted;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.module.adapter.NewVideoAdapter;
import com.org.weiyilewen.module.home.detail.VideoDeletedActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewVideoFragment extends BaseFragment implements CommonContract.IView {
    /**
     * Page most recently requested. setError steps it back after a failed append, so the next
     * load-more asks for the same page again.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;
    private boolean isLoadMore;
    /**
     * This default, like the whereCome default, holds only when the fragment is built without
     * getInstance and has no arguments.
     */
    private int categoryId = 2;
    /**
     * Index of the last tapped cell; onEventFavor checks this row before searching the whole list.
     */
    private int click_position;
    /**
     * Holds a GridLayoutManager, which extends LinearLayoutManager, so the scroll listener can ask
     * it for the first and last visible positions.
     */
    private LinearLayoutManager mLayoutManager;
    private NewVideoAdapter videoHomeAdapter;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;

    private CommonPresenter presenter;

    private String whereCome = "new_collect";

    public static NewVideoFragment getInstance(String whereCome,int categoryId) {
        NewVideoFragment fragment = new NewVideoFragment();
        fragment.whereCome = whereCome;
        fragment.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("whereCome", whereCome);
        args.putInt("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets its fields back from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            whereCome = args.getString("whereCome", whereCome);
            categoryId = args.getInt("categoryId", categoryId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
        videoHomeAdapter = new NewVideoAdapter(mContext,null,whereCome);
        mLayoutManager = new GridLayoutManager(getContext(),2);
        rv_my.setLayoutManager(mLayoutManager);
        rv_my.setAdapter(videoHomeAdapter);
    }


    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An existing presenter is reused. Unlike the search screen, this one requests page 1 as
        // soon as data setup runs.
        if (presenter == null) {
            presenter = new CommonPresenter(this);
        }
        EmptyListUtils.setAdapterLoading(videoHomeAdapter, "");
        getList(1,false);
        initListener();
    }

    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        presenter.getCollect(pageNum, PAGE_SIZE,categoryId);
    }

    private void initListener() {

        videoHomeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    // Refresh is blocked while a page is appended and turned back on by setList or
                    // setError, so the two requests cannot mix.
                    sl_pull.setEnabled(false);
                }
                getList(pageNum + 1, true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                videoHomeAdapter.setList(null);
                //刷新到第一页开始
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        videoHomeAdapter.addChildClickViewIds(R.id.ll_item,R.id.tv_revoke);
        videoHomeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) {
                    return;
                }
                click_position = position;
                V2CommonBean.DataDTO dataDTO =
                        videoHomeAdapter.getData().get(click_position);
                switch (view.getId()){
                    case R.id.ll_item:
                        // Only the two collect modes open anything. Live collects always open the
                        // detail screen, while plain collects first check whether the post was
                        // deleted.
                        if ("new_collect_live".equals(whereCome) ){
                           CommonFun.gotoVideoDetail(whereCome,dataDTO.getPostInfo().getId(),-1L,"", -1L, -1L, -1L);
                        }else if ("new_collect".equals(whereCome)) {
                            // A post whose isDeleted is 1 opens VideoDeletedActivity with its id
                            // instead of the detail screen.
                            if (dataDTO.getPostInfo().getIsDeleted() == 1) {
                                //点击已删除帖子，单独处理
                                startActivity(new Intent(getActivity(), VideoDeletedActivity.class).putExtra("postId", dataDTO.getPostInfo().getId()));
                            } else {
                                CommonFun.gotoVideoDetail(whereCome,dataDTO.getPostInfo().getId(),-1L,"", -1L, -1L, -1L);
                            }
                        }
                      break;
                }
            }
        });
        rv_my.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a cell leaves the window and its player holds the current player's URL, all
                // videos are released so nothing keeps playing off screen. A player in fullscreen
                // is left running.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        rv_my.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Vertical movement hands the visible range to AutoPlayUtils to release players; a
                // scroll with zero dy changes nothing.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition(), 0.2f);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback starts only once scrolling settles, over the cells between the first
                // and last visible positions.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.videoplayer, mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition());
                }
            }
        });
    }

    @Override
    public void setList(V2CommonBean v2CommonBean) {
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        // A null response is handled as a failure through setError. A non-null response with no
        // records is treated as an empty page.
        if (v2CommonBean != null) {
            if (v2CommonBean.getRecords() != null && v2CommonBean.getRecords().size() > 0) {
                if (isLoadMore) {
                    videoHomeAdapter.addData(v2CommonBean.getRecords());
                    videoHomeAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    videoHomeAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    videoHomeAdapter.setList(v2CommonBean.getRecords());
                }
                // With getPages() 2, loading page 2 ends load-more; a one-page refresh ends it at
                // once.
                if (v2CommonBean.getPages() <= pageNum) {
                    videoHomeAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty append keeps the existing rows and ends paging. An empty refresh clears
                // the list and shows the empty view.
                if (isLoadMore) {
                    videoHomeAdapter.getLoadMoreModule().loadMoreEnd();
                } else {

                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    videoHomeAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(videoHomeAdapter, "", 2);
                }
            }
        } else {
            setError("加载失败");
        }
    }

    @Override
    public void setError(String error) {
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        ToastUtils.show(error);
        if (isLoadMore) {
            // Undoes the increment made when the append was requested. If page 3 fails, pageNum
            // returns to 2 and the next load-more asks for 3 again.
            pageNum--;
            videoHomeAdapter.getLoadMoreModule().loadMoreFail();
        } else {

            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            // A failed refresh replaces the list with an error view. Tapping it shows the loading
            // view and requests page 1 again; repeated taps are dropped by AntiShake.
            videoHomeAdapter.setList(null);
            EmptyListUtils.setAdapterError(videoHomeAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AntiShake.check(view.getId())) {
                        return;
                    }
                    videoHomeAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(videoHomeAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Players are released when the fragment pauses, when it is hidden in a pager, and when
        // the home item is selected, so playback stops when the screen is left in these ways.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Jzvd.releaseAllVideos();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void upSuccess(V2FileUpBean v2FileUpBean) {

    }

    @Override
    public void uploadError(int what) {

    }

    @Override
    public void upHtmlSuccess(V2FileUpBean v2FileUpBean) {

    }

    @Override
    public void uploadHtmlError() {

    }

    @Override
    public void getArticleDetails(V2PostDetailInfo v2PostDetailInfo) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter; initData builds a new one only when this field is null.
        this.presenter = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishNews(EventPublishNewsBean eventPublishNewsBean) {
        // Only a successful publish reloads, and the list is cleared to the loading view first.
        if (eventPublishNewsBean.isPublishSuccess()) {
            videoHomeAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(videoHomeAdapter, "");
            getList(1, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollectDeleted(V2EventCollectDeleted eventCollectDeleted) {
        // Collect-deleted and delete events reload page 1 without a loading view, so the old rows
        // stay until the answer replaces them.
        getList(1,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollect(V2EventCollect collect) {
        // Collect changes reload the list only in the two collect modes.
        if ("new_collect".equals(whereCome) || "new_collect_live".equals(whereCome)){
            getList(1,false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean eventDelete) {
        getList(1,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor eventFavor) {
        // There is nothing to patch in an empty list.
        if (videoHomeAdapter.getData().size() <= 0) {
            return;
        }
        // After a reload shrinks the list, click_position may point past the end, so it falls back
        // to row 0 before being read.
        if (click_position >= videoHomeAdapter.getData().size()) {
            click_position = 0;
        }
        long id = videoHomeAdapter.getData().get(click_position).getPostInfo().getId();
        int position = -1;
        // The last tapped row is checked first. Otherwise a linear scan finds the first row whose
        // post id equals praise_id, and position stays -1 if none does.
        if (id != eventFavor.getPraise_id()) {
            for (int i = 0; i < videoHomeAdapter.getData().size(); i++) {
                id = videoHomeAdapter.getData().get(i).getPostInfo().getId();
                if (id == eventFavor.getPraise_id()) {
                    position = i;
                    break;
                }
            }

        } else {
            position = click_position;
        }
        if (position >= 0) {
            V2CommonBean.DataDTO homeIndexBean = videoHomeAdapter.getData().get(position);
            // Rows already in the event's state are left untouched, so a repeated event cannot
            // count twice.
            if (homeIndexBean.getPostInfo().isPraise() != eventFavor.isPraise()) {
                homeIndexBean.getPostInfo().setPraise(eventFavor.isPraise());
                long praise_num = homeIndexBean.getPostInfo().getPraiseNum();
                // The count moves one step toward the new state and never goes below zero: 5
                // becomes 6 on praise, and 0 stays 0 on unpraise.
                if (eventFavor.isPraise()) {
                    praise_num = praise_num + 1;
                } else {
                    if (praise_num > 0) {
                        praise_num = praise_num - 1;
                    }
                }
                homeIndexBean.getPostInfo().setPraiseNum(praise_num);
                // Only this row is redrawn, and the payload "notify" is passed to the adapter.
                videoHomeAdapter.notifyItemChanged(position, "notify");
            }
        }

    }
}
