/*
 * Shows a paged list of point records with pull-to-refresh and load-more. Each request goes
 * through getList, which records the page number and whether it appends before asking the
 * presenter. The answer comes back through setPointDetailList, which reads those two fields to
 * replace or append rows, end paging, or show an empty or error state. Pull-to-refresh is turned
 * off while a load-more is in flight and turned back on when any result arrives.
 */
package com.org.weiyilewen.module.point;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2PointDetialInfoBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.PointListAdapter;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointDetailActivity extends BaseActivity implements PointDetailContract.IView {
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_points)
    RecyclerView rv_points;

    private PointListAdapter pointListAdapter;

    private PointDetailPresenter pointDetailPresenter;

    /**
     * pageNum is the page most recently requested, starting at 1, and isLoadMore says whether that
     * request appends; both are read when the response arrives.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;
    private boolean isLoadMore;

    @Override
    protected void init() {
        super.init();
        // The presenter is created in init, before initData issues the first request.
        pointDetailPresenter = new PointDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_detail;
    }

    @Override
    protected void initView() {
        pointListAdapter = new PointListAdapter(null);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.divider_gray_f0f2f5_1));
        rv_points.addItemDecoration(dividerItemDecoration);
        rv_points.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_points.setAdapter(pointListAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getList(1, false);
    }

    /**
     * The state is stored before the request because the callback receives only the page bean and
     * must learn from these fields which page it is and how to apply it.
     */
    private void getList(int curentPage, boolean ifLoadMore) {
        pageNum = curentPage;
        isLoadMore = ifLoadMore;
        pointDetailPresenter.getPointDetailList(curentPage,PAGE_SIZE);
    }
    @OnClick({R.id.iv_back})
    public void onClick(final View view) {
        // A true result from AntiShake.check discards the click.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    @Override
    protected void initListener() {
        pointListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Turning refresh off keeps a pull from resetting pageNum and isLoadMore while the
                // load-more response is still pending.
                if (sl_pull != null)
                    sl_pull.setEnabled(false);

                // For example, after page 2 has loaded, this requests page 3 in append mode.
                getList(pageNum + 1, true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared first so stale records are not shown while page 1 reloads.
                pointListAdapter.setList(null);
                getList(1, false);
            }
        });

        sl_pull.setColorSchemeResources(
                R.color.blue_4b93ff,
                R.color.blue_78aeff);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {

    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }


    @Override
    public void setPointDetailList(V2PointDetialInfoBean v2PointDetialInfoBean) {
        // Refresh is turned back on for every outcome, including failure, undoing the change made
        // in onLoadMore.
        if (sl_pull != null)
            sl_pull.setEnabled(true);

        if (v2PointDetialInfoBean != null) {
            if (v2PointDetialInfoBean.getRecords() != null
                    && v2PointDetialInfoBean.getRecords().size() > 0) {

                // A load-more appends the records and finishes the loading footer; a first-page
                // load replaces the whole list.
                if (isLoadMore) {
                    pointListAdapter.addData(v2PointDetialInfoBean.getRecords());
                    pointListAdapter.getLoadMoreModule().loadMoreComplete();

                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    // Load-more is re-armed on a fresh first page, since an earlier loadMoreEnd
                    // may have stopped it.
                    pointListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    pointListAdapter.setList(v2PointDetialInfoBean.getRecords());
                }

                // getPages is the total page count; with 3 pages, loading page 3 ends paging,
                // while page 2 leaves more to load.
                if (v2PointDetialInfoBean.getPages() <= pageNum) {
                    pointListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty page during load-more means no further data; an empty first page shows
                // the empty-list view.
                if (isLoadMore) {
                    pointListAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    pointListAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(pointListAdapter, "", 2);
                }
            }
        } else {
            // A null bean comes from a failed request, or from a response whose data is null.
            ToastUtils.show("加载失败");

            if (isLoadMore) {
                // pageNum is rolled back so a retry asks for the same page: a failed page 3 leaves
                // pageNum at 2, and the next load-more requests page 3 again.
                pageNum--;
                pointListAdapter.getLoadMoreModule().loadMoreFail();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                pointListAdapter.setList(null);
                // Tapping the error view clears the list and reloads from page 1.
                EmptyListUtils.setAdapterError(pointListAdapter, "").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AntiShake.check(v.getId())) {
                            return;
                        }
                        pointListAdapter.setList(null);
                        getList(1, false);
                    }
                });
            }
        }
    }
}
