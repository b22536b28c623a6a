/*
 * Shows a paged list of communities under two tabs, joined (tab 0) and all (tab 1), with
 * pull-to-refresh, load-more and per-row join, leave and open-detail actions. Every load goes
 * through getList, which stores the requested page and whether it appends, then calls
 * CommunityPresenter. Results come back to setList or setError, which read those stored values to
 * decide whether to replace or append rows and how to end the load-more state. Join and leave
 * results are posted as V2EventBBSJoinStatus, and that event and login events update or reload the
 * list here.
 */
package com.org.weiyilewen.module.home.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2BBSInfo;
import com.org.weiyilewen.model.V2BBSInfoBean;
import com.org.weiyilewen.model.event.V2EventBBSJoinStatus;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.FollowBBSAdapter;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityActivity extends BaseActivity implements CommunityContract.ICommunityView {

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_community)
    RecyclerView rv_community;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_joined)
    TextView tv_joined;
    @BindView(R.id.tabs)
    LinearLayout tabs;
    private FollowBBSAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Number of rows requested per page.
     */
    private static int PAGE_SIZE = 10;
    /**
     * Page last requested. It is set before the request goes out, so a failed load-more can step
     * it back.
     */
    private int pageNum = 1;
    /**
     * Whether the pending request appends to the list; setList and setError read it.
     */
    private boolean isLoadMore;
    /**
     * List handed to the adapter. It is cleared and refilled for page 1 and extended for later
     * pages.
     */
    private ArrayList<V2BBSInfo> currentList = new ArrayList<>();
    /**
     * -1 means no tab is chosen yet, so the first selectTab(0) call is not skipped.
     */
    private int currentTab = -1;
    private CommunityPresenter mPresenter;
    private int click_position;

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initView() {
        mAdapter = new FollowBBSAdapter(currentList);
        // A grid with one column, so rows stack like a vertical list.
        gridLayoutManager = new GridLayoutManager(this, 1);
        rv_community.setLayoutManager(gridLayoutManager);
        rv_community.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before initListener and selectTab trigger loads.
        if (mPresenter == null) mPresenter = new CommunityPresenter(this);
        initListener();
        selectTab(0);
    }

    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        // The joined tab needs a login. Without one, no request is made and setList receives a
        // new, unfilled bean instead.
        if (currentTab == 0) {
            if (SPUtils.getInstance().getBoolean("isLogin")) {
                mPresenter.getJoinedList(this.pageNum, PAGE_SIZE);
            } else {
                setList(new V2BBSInfoBean());
            }
        } else {
            mPresenter.getList(pageNum, PAGE_SIZE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_joined})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_all:
                selectTab(1);
                break;
            case R.id.tv_joined:
                selectTab(0);
                break;
        }
    }

    /**
     * 选择tab
     */
    private void selectTab(int position) {
        // Tapping the current tab again does nothing. Switching tabs resets to page 1 and replaces
        // the list.
        if (currentTab == position) return;
        currentTab = position;
        setTabView();
        getList(1, false);
    }

    /**
     * 设置tab显示
     */
    private void setTabView() {
        // The selected tab gets white text on blue; the other gets grey text on a transparent
        // background.
        if (currentTab == 0) {
            tv_joined.setTextColor(getResources().getColor(R.color.white));
            tv_joined.setBackgroundResource(R.color.blue_296afc);
            tv_all.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_all.setBackgroundResource(R.color.transparent);
        } else {
            tv_joined.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_joined.setBackgroundResource(R.color.transparent);
            tv_all.setTextColor(getResources().getColor(R.color.white));
            tv_all.setBackgroundResource(R.color.blue_296afc);
        }
    }

    @Override
    protected void initListener() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled while a page is appended, so a refresh cannot
                // overlap it; setList and setError turn it back on.
                if (sl_pull != null) sl_pull.setEnabled(false);
                // For example, after page 2 this asks for page 3, and pageNum becomes 3 before the
                // response arrives.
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

        // Only these three child views send clicks to the listener below.
        mAdapter.addChildClickViewIds(R.id.iv_icon, R.id.tv_join, R.id.tv_joined);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) return;
                click_position = position;
                V2BBSInfo info = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_icon:
                        Intent intent = new Intent(CommunityActivity.this, BBSDetailActivity.class);
                        // The icon opens the detail screen with index 0 selected, passing the
                        // community id and title.
                        intent.putExtra("select_index", 0);
                        intent.putExtra("bbs_id", info.getId());
                        intent.putExtra("bbs_name", info.getTitle());
                        startActivity(intent);
                        break;
                    case R.id.tv_join:
                        // The position goes with the request so that setCommunityResult can find
                        // the row again.
                        mPresenter.joinCommunity(info.getId(), position);
                        break;
                    case R.id.tv_joined:
                        mPresenter.exitCommunity(info.getId(),position);
                        break;
                }
            }
        });
        rv_community.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
    }

    @Override
    public void setList(V2BBSInfoBean result) {
        if (sl_pull != null) sl_pull.setEnabled(true);
        if (result != null) {
            // A page with records either appends (load-more) or replaces the list. When it
            // replaces, it turns load-more back on, since an earlier end may have stopped it.
            if (result.getRecords() != null && result.getRecords().size() > 0) {
                if (isLoadMore) {
                    currentList.addAll(result.getRecords());
                    mAdapter.setList(currentList);
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) sl_pull.setRefreshing(false);
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    currentList.clear();
                    currentList.addAll(result.getRecords());
                    mAdapter.setList(currentList);
                }
                // Load-more stops once the server's page count is reached. For example, with 3
                // pages, pageNum 3 ends it and pageNum 2 keeps it open.
                if (result.getPages() <= pageNum) mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // No records: a load-more only marks the end, while a fresh load empties the list
                // and shows an empty view.
                if (isLoadMore) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull != null) sl_pull.setRefreshing(false);
                    currentList.clear();
                    mAdapter.setList(currentList);
                    if (currentTab == 0) {
                        // Tapping the joined tab's empty view switches to the all tab.
                        EmptyListUtils.setAdapterEmptyCommunity(mAdapter, "").setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AntiShake.check(v.getId())) return;
                                selectTab(1);
                            }
                        });
                    } else {
                        EmptyListUtils.setAdapterEmpty(mAdapter, "没有任何社区", 5);
                    }
                }
            }
        } else {
            // A null result is treated as a failure.
            setError("加载失败");
        }
    }

    @Override
    public void setError(String msg) {
        if (sl_pull != null) sl_pull.setEnabled(true);
        ToastUtils.show(msg);
        // A failed load-more steps pageNum back so the next try asks for the same page. For
        // example, a failed page 3 leaves pageNum at 2, and the next load-more requests 3 again.
        if (isLoadMore) {
            pageNum--;
            mAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null) sl_pull.setRefreshing(false);
            currentList.clear();
            mAdapter.setList(currentList);
            // A failed first page shows an error view. Tapping it clears the list, shows a loading
            // view and reloads page 1.
            EmptyListUtils.setAdapterError(mAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) return;
                    mAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(mAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    @Override
    public void setCommunityResult(boolean joinStatus, int position) {
        // The row is found by the position sent with the join or leave request. Its id goes out in
        // an event rather than the row being changed here.
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().get(position)!=null) {
            V2EventBBSJoinStatus eventBBSJoinStatus = new V2EventBBSJoinStatus(mAdapter.getData().get(position).getId(), joinStatus);
            EventBus.getDefault().post(eventBBSJoinStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin login) {
        // Login changes what the joined tab can show, so the current tab reloads from page 1.
        getList(1, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBBSJoined(V2EventBBSJoinStatus eventBBSJoinStatus) {
        if (mAdapter != null && mAdapter.getData() != null) {
            // Every row whose id matches gets the new join state, then the whole list redraws.
            for (V2BBSInfo bbsInfo : mAdapter.getData()) {
                if (bbsInfo.getId() == eventBBSJoinStatus.postId) {
                    bbsInfo.setJoin(eventBBSJoinStatus.joined);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter = null;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        App.finishActivity(this);
    }
}
