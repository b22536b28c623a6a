/*
 * Lets the user pick a community to post into from a paged, pull-to-refresh list with two tabs:
 * joined (0) and all (1). selectTab records the tab and loads page 1. getList stores the page and
 * whether it is a load-more before asking the presenter, and setList or setError read those two
 * fields when the reply arrives to decide whether to append, replace, end paging or roll the page
 * back. Tapping a row posts an EventChooseBBS with the community id and title on EventBus and
 * closes the screen, and a login event reloads page 1.
 */
package com.org.weiyilewen.module.home.community;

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
import com.org.weiyilewen.model.event.EventChooseBBS;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.CommunityAdapter;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：选择圈子
 */
public class CommunitySelectActivity extends BaseActivity implements CommunityContract.ICommunityView {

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
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Created once in initData and set to null in onDestroy.
     */
    private CommunityPresenter mPresenter;
    /**
     * Last page requested; set by getList before the request goes out and stepped back by setError
     * when a load-more fails.
     */
    private int pageNum = 1;
    private static int PAGE_SIZE = 10;
    /**
     * Whether the request in flight appends rows (true) or replaces them (false); read by setList
     * and setError when the reply arrives.
     */
    private boolean isLoadMore;

    private CommunityAdapter mAdapter;
    /**
     * Backing list handed to the adapter: refreshes clear and refill it, load-mores append to it.
     */
    private ArrayList<V2BBSInfo> currentList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;

    private int click_position;// 当前点击项的position
    /**
     * -1 means no tab chosen yet, so the first selectTab(0) from initData passes the same-tab
     * check and loads.
     */
    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void init() {
        super.init();
        tv_title.setText("请选择一个社区发布");
    }

    @Override
    protected void initView() {
        mAdapter = new CommunityAdapter(currentList);
        // A span count of 1 gives a single-column list.
        gridLayoutManager = new GridLayoutManager(this, 1);
        rv_community.setLayoutManager(gridLayoutManager);
        rv_community.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mPresenter == null) {
            mPresenter = new CommunityPresenter(this);
        }
        initListener();

        selectTab(0);
    }

    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        // The joined tab depends on the stored "isLogin" flag: when it is false no request is sent
        // and a new empty bean goes straight to setList.
        if (currentTab == 0){
            if (SPUtils.getInstance().getBoolean("isLogin")) {
                mPresenter.getJoinedList(this.pageNum, PAGE_SIZE);
            } else {
                setList(new V2BBSInfoBean());
            }
        } else {
            mPresenter.getList(pageNum, PAGE_SIZE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_joined})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) return;   //判断是否多次点击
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

    private void selectTab(int index) {
        // Re-selecting the tab already shown does nothing, so it causes no extra reload.
        if (currentTab == index) return;
        currentTab = index;
        setTabView();
        getList(1, false);
    }

    private void setTabView() {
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
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initListener() {
        // 列表加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is turned off while a page is appended and turned back on by
                // setList or setError, so a refresh cannot run alongside the load-more.
                if (sl_pull != null) sl_pull.setEnabled(false);
                // Example: with pages 1 and 2 shown, this asks for page 3, and getList sets
                // pageNum to 3 before the reply.
                getList((pageNum + 1), true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        mAdapter.addChildClickViewIds(R.id.ll_item);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) return;   //判断是否多次点击
                click_position = position;
                V2BBSInfo info = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_item:
                        // The id is sent as a string; the screen closes right after posting, so
                        // the subscriber receives the choice.
                        EventBus.getDefault().post(new EventChooseBBS(String.valueOf(info.getId()), info.getTitle()));
                        finish();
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
    public void setList(V2BBSInfoBean list) {
        if (sl_pull != null) sl_pull.setEnabled(true);
        // A null bean, such as null data from the presenter, is handled as a load failure.
        if (list == null) {
            setError("加载失败");
            return;
        }
        if (list.getRecords() !=null && list.getRecords().size() > 0){
            if (isLoadMore) {
                currentList.addAll(list.getRecords());
                mAdapter.setList(currentList);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null) sl_pull.setRefreshing(false);
                // A fresh first page turns load-more back on, since an earlier loadMoreEnd may
                // have stopped it.
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                currentList.clear();
                currentList.addAll(list.getRecords());
                mAdapter.setList(currentList);
            }
            // Example: the server reports 3 pages; after page 3 is shown pageNum is 3, 3 <= 3, so
            // paging ends instead of asking for page 4.
            if (list.getPages() <= pageNum) {//表示没有下一页数据,在有数据的情况下方调用
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }else {
            if (isLoadMore) {
                // An empty appended page ends paging and keeps the rows already shown.
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }else {
                if (sl_pull != null) sl_pull.setRefreshing(false);
                currentList.clear();
                mAdapter.setList(currentList);
                // On the joined tab the empty view is clickable and switches to the all tab.
                if (currentTab == 0){
                    EmptyListUtils.setAdapterEmptyCommunity(mAdapter, "").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AntiShake.check(v.getId())) return;   //判断是否多次点击
                            selectTab(1);
                        }
                    });
                } else {
                    EmptyListUtils.setAdapterEmpty(mAdapter, "没有任何社区", 5);
                }
            }
        }
    }

    @Override
    public void setError(String error) {
        ToastUtils.show(error);
        if (sl_pull != null) sl_pull.setEnabled(true);
        if (isLoadMore) {
            // Undoes getList's increment. Example: a failed request for page 3 sets pageNum back
            // to 2, so the next load-more asks for page 3 again.
            pageNum--;
            mAdapter.getLoadMoreModule().loadMoreFail();//显示加载更多失败
        } else {
            if (sl_pull != null) sl_pull.setRefreshing(false);
            currentList.clear();
            mAdapter.setList(currentList);
            // A failed first page empties the list and shows an error view; clicking it shows a
            // loading view and reloads page 1 of the current tab.
            EmptyListUtils.setAdapterError(mAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) return;   //判断是否多次点击
                    mAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(mAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    @Override
    public void setCommunityResult(boolean isJoin, int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // Logging in can change what the joined tab returns, so the current tab reloads from page
        // 1.
        getList(1, false);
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
