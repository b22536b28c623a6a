/*
 * Shows a team's service packages in a paged list, with pull-to-refresh and load-more, and opens a
 * detail screen when a row is tapped. getList stores the requested page and mode in shared fields,
 * then asks the presenter for that page. The reply comes back through setSelectService, which
 * reads those fields to decide whether to replace or append rows and how to set the load-more
 * state. onResume uses the adapter that initData creates, so initData has to run first. The team
 * id read in initView goes into every request.
 */
package com.org.weiyilewen.module.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.mine.newconsultation.NewCaseConsultationOpenedActivity;
import com.org.weiyilewen.module.mine.newconsultation.adapter.SelectNewCaseConsultationAdapter;
import com.org.weiyilewen.module.mine.newconsultation.bean.SelectServicveDataBean;
import com.org.weiyilewen.module.team.contract.SelectServicContract;
import com.org.weiyilewen.module.team.presenter.SelectServicPresenter;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceActivity extends BaseActivity implements SelectServicContract.IView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_data_team_service)
    RecyclerView rv_data_team_service;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    private SelectNewCaseConsultationAdapter selectServicAdapter;
    private List<String> list = new ArrayList<>();
    /**
     * Passed to the adapter as its starting data; item clicks read the tapped row from this list
     * by position.
     */
    private List<SelectServicveDataBean.DataDTO.RecordsDTO> recordsDTOS= new ArrayList<>();
    private int statePe = 2;

    /**
     * Page number of the latest request, starting at 1; setSelectService compares it with the
     * server's page count to decide when paging ends.
     */
    private int current = 1;
    private int size = 10;
    /**
     * True while the pending request is for a next page; it decides whether setSelectService
     * appends rows or replaces them.
     */
    private boolean isLoadMore;
    private String teamId;
    private SelectServicPresenter selectServicPresenter;

    @Override
    protected void initView() {
        tv_title.setText("查看团队服务");
        // The team id sent with every page request; it is null if the extra was not supplied.
        teamId = getIntent().getStringExtra("teamId");
        StatusBarUtil.setImmersiveStatusBar(SelectServiceActivity.this, false);
    }

    @OnClick({R.id.iv_back,})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen becomes visible, including its first appearance,
        // unless a next-page request is still pending.
        if (!selectServicAdapter.getLoadMoreModule().isLoading()) {
            getList(1, false, "", 1);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .barColor(R.color.gray_f4f5f7)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelectServiceActivity.this);
        rv_data_team_service.setLayoutManager(linearLayoutManager);
        list.add("dsalkdkas");
        list.add("dsalkdkas");
        selectServicAdapter = new SelectNewCaseConsultationAdapter(recordsDTOS);
        rv_data_team_service.setAdapter(selectServicAdapter);
        int color2 = getResources().getColor(R.color.gray_f5f6f7);
        // Adds a 40-pixel gray gap beneath every service row.
        rv_data_team_service.addItemDecoration(new DividerItemDecoration(color2,40));
        selectServicPresenter = new SelectServicPresenter(this, this);


        selectServicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The first four extras are fixed values; the name, id and service status come
                // from the tapped row.
                Intent intent = new Intent(SelectServiceActivity.this, NewCaseConsultationOpenedActivity.class);
                intent.putExtra("state", 1);
                intent.putExtra("personOrTeam", 1);
                intent.putExtra("identity", 3);
                intent.putExtra("states", 1);
                intent.putExtra("serviceName",recordsDTOS.get(position).getServicePackageName());
                intent.putExtra("id",recordsDTOS.get(position).getId());
                intent.putExtra("stopState",recordsDTOS.get(position).getServiceStatus());
                startActivity(intent);
            }
        });
// 加载更多
        selectServicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Disables pull-to-refresh while the next page loads, so a refresh cannot
                // overwrite current and isLoadMore mid-request; setSelectService turns it back on.
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                // Requests the page after the last one loaded; after page 2, current is 2 and this
                // asks for page 3.
                getList(current + 1, true, "", 1);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1, false, "", 1);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
    }

    /**
     * Callback from the presenter; it carries no page number, so the reply is applied according to
     * the current and isLoadMore values stored by the latest getList call.
     */
    @Override
    public void setSelectService(SelectServicveDataBean selectServicveDataBean) {
        // A reply without a records list leaves the rows as they were, but ends the spinner and
        // the pending load-more.
        if (null == selectServicveDataBean || null == selectServicveDataBean.getData() || null ==
                selectServicveDataBean.getData().getRecords()) {
            if (sl_pull != null) {
                sl_pull.setEnabled(true);
                sl_pull.setRefreshing(false);
            }
            if (isLoadMore) {
                selectServicAdapter.getLoadMoreModule().loadMoreFail();
            } else {
                selectServicAdapter.getLoadMoreModule().setEnableLoadMore(true);
            }
            return;
        }
        //上拉加载完成设置为true
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }

        // Records cannot be null at this point, so this branch handles only an empty records list.
        if (null == selectServicveDataBean || null == selectServicveDataBean.getData()
                || selectServicveDataBean.getData().getRecords().size() <= 0) {
            if (isLoadMore) {
                selectServicAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                // An empty first page clears all rows and shows the empty-state view with its
                // message.
                selectServicAdapter.setList(null);
                EmptyListUtils.setlayout(R.color.gray_f5f6f7);
                EmptyListUtils.setAdapterEmpty(selectServicAdapter,"暂无团队服务",9);
            }
        } else {
            if (isLoadMore) {
                // Appends the next page; loadMoreComplete allows another load to fire when the
                // user scrolls to the end again.
                selectServicAdapter.addData(selectServicveDataBean.getData().getRecords());
                selectServicAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                // Turns load-more back on, since getList switched it off for this page-1 request,
                // then replaces all rows.
                selectServicAdapter.getLoadMoreModule().setEnableLoadMore(true);
                selectServicAdapter.setList(selectServicveDataBean.getData().getRecords());
            }
            System.out.println(selectServicveDataBean.getData().getPages()+"获取耍猴");
            // Ends paging once the current page reaches the server's page count; with 3 pages,
            // current 3 ends it while current 2 leaves it open, and a single-page refresh ends it
            // at once.
            if (selectServicveDataBean.getData().getPages() <= current) {
                selectServicAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }
    private void getList(int current, boolean isLoadMore, String search, int status) {
        // Stores the page and mode before the request, because setSelectService has only these
        // fields to tell how to apply the reply.
        this.current = current;
        this.isLoadMore = isLoadMore;
        if (!isLoadMore) {
            // Loading more stays off until the page-1 reply arrives.
            selectServicAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        // Asks for one page of size rows (10) for the team, passing a fixed 1 and the given
        // status.
        selectServicPresenter.getSelectService(teamId,1,current , size, status);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_packname;
    }
}
