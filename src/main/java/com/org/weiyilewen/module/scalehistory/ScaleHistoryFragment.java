/*
 * Shows one tab of a patient's scale records as a paged list with pull-to-refresh and load-more.
 * The host sets the tab status and patient id with adapter(...) before the view is built, because
 * the adapter is created in initData with that status. initData then requests page 1. Each
 * presenter reply lands in setHistoryList, which uses isLoadMore to choose between appending and
 * replacing. A row button either opens a completed record read-only or, after a confirmation
 * popup, cancels its scheduled send and reloads from page 1.
 */
package com.org.weiyilewen.module.scalehistory;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.pop.SendPeoplePopManager;
import com.org.weiyilewen.pop.sendbean.SendBean;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ScaleHistoryFragment extends BaseFragment implements ScaleHistoryContract.IView, ScaleHistoryAdapter.OnCallBack, SendPeoplePopManager.OnCallBack, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private static final int PAGE_SIZE = 10;
    private ScaleHistoryPresenter scaleHistoryPresenter;
    @BindView(R.id.re)
    RecyclerView rvContent;
    @BindView(R.id.srRefresh)
    SwipeRefreshLayout srRefresh;

    private ScaleHistoryAdapter scaleHistoryAdapter;
    private List<ScaleHistoryBean.DataDTO.RecordsDTO> list = new ArrayList<>();
    /**
     * Page number (starting at 1) for the next request. Load-more raises it; refresh, setCurrent
     * and a successful cancel reset it to 1.
     */
    private int pageNum = 1;
    /**
     * Tells setHistoryList whether a reply answers a load-more, which appends, or a first-page
     * load, which replaces.
     */
    private boolean isLoadMore;
    /**
     * Status filter sent with each request; 0 sends no filter.
     */
    private int positions;
    public SendPeoplePopManager sendPeoplePopManager;
    private SendBean sendBean = new SendBean();
    /**
     * Record whose button was tapped last, kept so the popup's confirm knows which record to
     * cancel.
     */
    private ScaleHistoryBean.DataDTO.RecordsDTO recordsDTO;
    /**
     * Survey-name filter. It starts empty and changes only through setName or setNames, which do
     * not reload.
     */
    private String name = "";
    /**
     * Patient id sent with each request; null until adapter(...) sets it.
     */
    private String to;
    public ScaleHistoryFragment() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scalehistory;
    }

    @Override
    protected void initViewAndListener() {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        // The adapter copies positions here, so a later setHttp changes the request filter but not
        // the row styling.
        scaleHistoryAdapter = new ScaleHistoryAdapter(list, positions);
        scaleHistoryAdapter.setOnCallBack(this);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(scaleHistoryAdapter);
        scaleHistoryPresenter = new ScaleHistoryPresenter(this);

        scaleHistoryAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        srRefresh.setOnRefreshListener(this);
        srRefresh.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        // First load: isLoadMore is still false, so the reply replaces the list.
        getData(name);
    }


    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so setHistoryList compares the new page
        // number against the total page count.
        pageNum++;
        isLoadMore = true;
        // Refresh is switched off during load-more so a pull cannot reset pageNum mid-request.
        // setHistoryList switches it back on.
        if (srRefresh != null) {
            srRefresh.setEnabled(false);
        }
        getData(name);
        System.out.println("执行滚动");
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Old rows are cleared before the request, so the list stays empty until page 1 arrives.
        scaleHistoryAdapter.setList(null);
        isLoadMore = false;
        getData(name);
    }

    //初始化数据
    public void setCurrent() {
        // Resets paging without fetching; callers follow it with their own request.
        pageNum = 1;
        scaleHistoryAdapter.setList(null);
        isLoadMore = false;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    private void getData(String name) {
        scaleHistoryPresenter.getHistoryList(positions, pageNum, PAGE_SIZE,name,to);
    }

    /**
     * Changes the status filter and fetches again, keeping the current pageNum, isLoadMore and
     * shown rows.
     */
    public void setHttp(int positions) {
        this.positions = positions;
        getData(name);
        System.out.println("获取下表" + this.positions);
    }

    /**
     * Stores the tab status and patient id without fetching. It must run before initData for the
     * adapter to get the same status.
     */
    public void adapter(int positions, String to) {
        this.positions = positions;
        this.to = to;
    }
    @Override
    public void setHistoryList(ScaleHistoryBean scaleHistoryBean) {
        if (srRefresh != null) {
            srRefresh.setEnabled(true);
        }
        // A null bean, which the presenter sends when a request fails, is handled like an empty
        // page.
        if (scaleHistoryBean == null || scaleHistoryBean.getData().getRecords().size() <= 0) {
            if (isLoadMore) {
                // An empty load-more page ends paging and keeps the rows already shown.
                scaleHistoryAdapter.getLoadMoreModule().loadMoreEnd();

            } else {
                if (srRefresh != null) {
                    srRefresh.setRefreshing(false);
                }
                // An empty first page clears the list and shows the empty view with its no-data
                // text.
                scaleHistoryAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(scaleHistoryAdapter, "暂无数据", 12);

            }
        } else {
            if (isLoadMore) {
                scaleHistoryAdapter.addData(scaleHistoryBean.getData().getRecords());
                scaleHistoryAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (srRefresh != null) {
                    srRefresh.setRefreshing(false);
                }
                System.out.println("执行了这个");
                // Load-more is switched on for each fresh first page, so paging can resume after
                // an earlier end.
                scaleHistoryAdapter.getLoadMoreModule().setEnableLoadMore(true);
                scaleHistoryAdapter.setList(scaleHistoryBean.getData().getRecords());
            }
            // Ends paging once the last page is reached. With pages = 3, replies for pageNum 1 and
            // 2 keep load-more open, and pageNum 3 ends it. A one-page result ends paging right
            // away.
            if (scaleHistoryBean.getData().getPages() <= pageNum) {
                scaleHistoryAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }


    @Override
    public void setCancelScheduledSend() {
        ToastUtils.show("取消成功");
        // Reloads from page 1 with the current name to show the updated status.
        setCurrent();
        getData(name);
    }

    //弹窗取消
    private SendBean getDelectSendBean() {
        // A fresh bean is built for each popup and replaces the field's previous one.
        sendBean = new SendBean();
        sendBean.setSend("确定");
        sendBean.setDismiss("取消");
        sendBean.setContent("你确定要取消吗？取消后将不会按照设定时间发送该量表。");
        sendBean.setEditTextShowOrHide(1);
        sendBean.setSend_color(getActivity().getColor(R.color.red_eb5757));
        sendBean.setDismiss_color(getActivity().getColor(R.color.gray_464c5e));
        sendBean.setState(3);
        sendBean.setTitle("提醒");
        return sendBean;

    }

    // 列表按钮点击回调
    @Override
    public void onCallBack(ScaleHistoryBean.DataDTO.RecordsDTO recordsDTO) {
        this.recordsDTO = recordsDTO;
        // Status 3 opens the record's read-only address in a web view. Status 1 asks to confirm
        // the cancel. Any other status does nothing.
        if (recordsDTO.getStatus() == 3) {
            Intent intent = new Intent(App.mContext, WebViewActivity.class);
            intent.putExtra("url", recordsDTO.getReadonlyUrl());
            intent.putExtra("title", recordsDTO.getTitle());
            startActivity(intent);
        } else if (recordsDTO.getStatus() == 1) {
            // The popup calls back onSend or onDismiss on this fragment.
            sendPeoplePopManager = new SendPeoplePopManager(getDelectSendBean(), getActivity());
            sendPeoplePopManager.setOnCallBack(this);
            sendPeoplePopManager.showPopupWindow();
        }
    }

    public String getName() {
        return name;
    }

    /**
     * setName and setNames both store the filter. Neither one reloads, so the caller must trigger
     * a fetch afterwards.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNames(String name) {
        this.name = name;
    }

    //    弹窗回调
    @Override
    public void onDismiss() {
        sendPeoplePopManager.dismiss();
    }

    //取消计划发送
    @Override
    public void onSend(int censusType) {
        // Cancels the stored record by its patient-case id; censusType is not used here.
        sendPeoplePopManager.dismiss();
        scaleHistoryPresenter.getCancelScheduledSend(recordsDTO.getPatientCaseId());
    }
}
