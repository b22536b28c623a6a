/*
 * Shows a paged, pull-to-refresh list of income flow records filtered by a period picked from a
 * bottom sheet. Refresh resets to page 1 and clears the list, while load-more advances the page
 * and disables swipe-refresh until the response arrives. Both go through getData, which turns type
 * into a period code for the presenter. setFlowList appends or replaces rows according to
 * isLoadMore, posts the income amount on EventBus and ends load-more on the last page.
 * Withdraw-success events trigger a refresh, and tapping a record that has a settlement id opens
 * its detail screen.
 */
package com.org.weiyilewen.module.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.FlowDetailInfo;
import com.org.weiyilewen.model.FlowDetailInfoBean;
import com.org.weiyilewen.model.event.EventWithdrawSuccess;
import com.org.weiyilewen.model.event.V2EventWithdrawOrFlow;
import com.org.weiyilewen.module.adapter.FlowDetailAdapter;
import com.org.weiyilewen.module.flowdetail.FlowDetailActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.bottomsheet.BottomSheet;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlowDetailFrgment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, FlowDetailContract.IView, OnItemClickListener {

    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.srRefresh)
    SwipeRefreshLayout srRefresh;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.clContent)
    ConstraintLayout clContent;


    /**
     * Rows requested per page, sent as size with every request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page number: reset to 1 by onRefresh and incremented by onLoadMore before each
     * request.
     */
    private int pageNum = 1;


    private FlowDetailAdapter flowDetailAdapter;
    private FlowDetailPresenter flowDetailPresenter;
    /**
     * Tells setFlowList whether the response should be appended or should replace the list. It is
     * set before each request.
     */
    private boolean isLoadMore;
    private long userId;

    private BottomSheet bottomSheet;
    private BottomSheet.OnSheetChooseListener listener;
    private List<String> list = new ArrayList<>();
    private int type = 1;//0三月,1半年,2一年,3全部

    /**
     * A type set here before initViewAndListener runs is replaced with 0 by setviewByType, so only
     * later calls affect requests.
     */
    public void setType(int type) {
        this.type = type;
    }

    public static FlowDetailFrgment getInstance() {
        return new FlowDetailFrgment();
    }


    @Override
    protected boolean isHasEvent() {
        return true;
    }

    /**
     * Delivered on the main thread, so the refresh can touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWithdrawSuccess eventWithdrawSuccess) {
        onRefresh();
    }


    @Override
    protected void initViewAndListener() {
        list.add(getString(R.string.recent_three_months));
        list.add(getString(R.string.recent_half_year));
        list.add(getString(R.string.recent_year));
        list.add(getString(R.string.all_text));
        listener = new BottomSheet.OnSheetChooseListener() {
            @Override
            public void onChooseOne(String one, int width) {
                tvDate.setText(one);
                type = width;
                onRefresh();
            }
        };
        userId = SPUtils.getInstance().getLong("user_id");
        setviewByType();
        // Starts with no data; initData then shows the loading placeholder until the first
        // response.
        flowDetailAdapter = new FlowDetailAdapter(null);
        flowDetailAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        rvContent.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvContent.setAdapter(flowDetailAdapter);
        srRefresh.setOnRefreshListener(this);
        srRefresh.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        flowDetailAdapter.setOnItemClickListener(this);
    }

    private void setviewByType() {
        // Every fresh setup starts on the three-month filter with its label shown.
        type = 0;
        tvDate.setText(getString(R.string.recent_three_months));
        tvDate.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData(Bundle bundle) {
        flowDetailPresenter = new FlowDetailPresenter(this);
        EmptyListUtils.setAdapterLoading(flowDetailAdapter, "");
        onRefresh();
    }

    private void getData() {
        flowDetailPresenter.getList(type2datePeriod(), pageNum, PAGE_SIZE);
    }

    /**
     * Maps the filter index to the period code the server receives: 0 gives 7, 1 gives 8, 2 gives
     * 9 and 3 gives 12. Any other value also gives 7. For example, choosing the one-year option
     * (index 2) sends datePeriod 9.
     */
    private int type2datePeriod() {
        if (type == 1) return 8;
        if (type == 2) return 9;
        if (type == 3) return 12;
        return 7;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_record;
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        isLoadMore = true;
        if (srRefresh != null) {
            // Disabling swipe-refresh while a page loads stops a refresh from resetting pageNum
            // mid-load. setFlowList enables it again.
            srRefresh.setEnabled(false);
        }
        getData();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // The old rows are cleared before the request, so records from a previous period are not
        // shown alongside new ones.
        flowDetailAdapter.setList(null);
        isLoadMore = false;
        getData();
    }

    @Override
    public void setFlowList(FlowDetailInfo flowDetailInfo) {
        if (srRefresh != null) {
            srRefresh.setEnabled(true);
        }
        // Every response, including an empty or null one, posts the income amount with tag 2,
        // using 0.0 when there is no info.
        EventBus.getDefault().post(new V2EventWithdrawOrFlow(2, flowDetailInfo != null ? flowDetailInfo.getInComeAmount() : 0.0));
        if (flowDetailInfo != null && flowDetailInfo.getRecords() != null && flowDetailInfo.getRecords().size() > 0) {
            if (isLoadMore) {
                flowDetailAdapter.addData(flowDetailInfo.getRecords());
                flowDetailAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (srRefresh != null) {
                    srRefresh.setRefreshing(false);
                }
                flowDetailAdapter.getLoadMoreModule().setEnableLoadMore(true);
                flowDetailAdapter.setList(flowDetailInfo.getRecords());
            }
            // Ends paging once the current page reaches the total. With pages 3, loading page 3
            // calls loadMoreEnd, and a refresh that returns pages 1 ends it at once.
            if (flowDetailInfo.getPages() <= pageNum) {
                flowDetailAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // An empty page during load-more only stops paging. An empty refresh clears the list
            // and shows the no-income placeholder.
            if (isLoadMore) {
                flowDetailAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (srRefresh != null) {
                    srRefresh.setRefreshing(false);
                }
                flowDetailAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(flowDetailAdapter, "还没有收入~", 6);
            }
        }
    }

    @Override
    public void setFlowListError() {

    }

    @OnClick({R.id.tvDate})
    public void onClick(View view) {
        // A tap that AntiShake.check flags for this view id is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.tvDate) {
            showDatePicker();
        }
    }

    private void showDatePicker() {
        // A new sheet is built on each tap, using the labels filled in during initViewAndListener.
        bottomSheet = new BottomSheet(requireActivity());
        bottomSheet.show(list, listener);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        List<FlowDetailInfoBean> data = flowDetailAdapter.getData();
        if (data == null) return;
        // Together with the next line, this rejects any position at or past the end, so data.get
        // only sees an index from 0 to size minus 1.
        if (data.size() < position) return;
        if (data.size() == position) return;
        FlowDetailInfoBean flowDetailInfoBean = data.get(position);
        if (flowDetailInfoBean == null) return;
        // Only records whose settlement id is non-null and non-empty open the detail screen. The
        // extra passed is the record's id as a string, not the settlement id.
        if (flowDetailInfoBean.getSettlementId()!=null&&!flowDetailInfoBean.getSettlementId().equals("")) {
            Intent intent = new Intent(FlowDetailFrgment.this.getActivity(), FlowDetailActivity.class);
            intent.putExtra("id", String.valueOf(flowDetailInfoBean.getId()));
            getActivity().startActivity(intent);
        }
    }
}
