/*
 * Shows a paged, searchable list of service records and opens a chosen record, or a blank new one,
 * in NewCaseConsultationOpenedActivity. Two tabs set the filter statePe, and the search box sets
 * the keyword texts. Tab switches, typing, pull-to-refresh, load-more and onResume all fetch
 * through getList. getList records the page and whether the rows are appended before it asks the
 * presenter. Results come back in setSelectServicvePackname, which either replaces or appends the
 * adapter's rows, ends the refresh and load-more states, and steps current back when a load-more
 * ends without data.
 */
package com.org.weiyilewen.module.mine.newconsultation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.mine.newconsultation.adapter.SelectNewCaseConsultationAdapter;
import com.org.weiyilewen.module.mine.newconsultation.bean.SelectServicveDataBean;
import com.org.weiyilewen.module.mine.newconsultation.contract.SelectNewCaseConsultationOpenedContract;
import com.org.weiyilewen.module.mine.newconsultation.contract.SelectNewCaseConsultationOpenedPresenter;
import com.org.weiyilewen.module.team.DividerItemDecoration;
import com.org.weiyilewen.module.team.bean.CaseTeamBean;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

//已开启
public class SelectNewCaseConsultationOpenedActivity extends BaseActivity implements SelectNewCaseConsultationOpenedContract.IView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.consult_sercice_text)
    TextView consult_sercice_text;
    @BindView(R.id.consult_sercice_line)
    TextView consult_sercice_line;
    @BindView(R.id.health_sercice_text)
    TextView health_sercice_text;
    @BindView(R.id.health_sercice_line)
    TextView health_sercice_line;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.rv_data_team_service)
    RecyclerView rv_data_team_service;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.et_search_case)
    EditText et_search_case;
    /**
     * Built in initRe over list; its load-more module drives paging and shows the end or failure
     * state.
     */
    private SelectNewCaseConsultationAdapter selectServicAdapter;
    /**
     * The adapter is created over this list, and item clicks read records from it by position.
     */
    private List<SelectServicveDataBean.DataDTO.RecordsDTO> list = new ArrayList<>();
    /**
     * Filter sent with every request and passed on as "personOrTeam": 2 while the first tab is
     * selected, 1 for the second.
     */
    private int statePe = 2;
    /**
     * Page last requested, set by getList. stopLoading steps it back after a failed load-more, so
     * with current 3 failing it returns to 2 and the next load-more asks for 3 again.
     */
    private int current = 1;
    /**
     * Rows asked for per page.
     */
    private int size = 10;
    /**
     * Mode of the pending request, read by the response callback: true appends a page, false
     * replaces the list.
     */
    private boolean isLoadMore;
    private SelectNewCaseConsultationOpenedPresenter selectNewCaseConsultationOpenedPresenter;
    private String userId;

    @Override
    protected void initView() {
        tv_title.setText(R.string.my_follows);
        selectNewCaseConsultationOpenedPresenter = new SelectNewCaseConsultationOpenedPresenter(this, this);
        // Stored as text so it can be compared with each record's getRefUserId in the click
        // handler.
        userId = String.valueOf(SPUtils.getInstance().getLong("user_id"));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts on the first tab, which matches the initial statePe of 2.
        initTab(View.VISIBLE, View.INVISIBLE, R.color.blue_296afc, R.color.gray_464c5e);
        initRe();
        // Each edit refetches page 1 with the box's current text, so clearing the box drops the
        // keyword filter.
        et_search_case.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals("")) {
                    texts = editable.toString();
                    getList(1, false, texts);//这里是个最新数据接口，只传入关键字
                } else if (editable.toString().equals("")) {
                    texts = "";
                    getList(1, false, texts);//这里是个最新数据接口，只传入关键字
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no keyword the list reloads from page 1. Otherwise page 1 is fetched again with
        // the keyword.
        if (texts.equals("")) {
            getList(1, false, "");
        } else {
            getList(1, false, texts);
        }

    }

    //    获取列表页数据
    private void getList(int index, boolean isLoadMore, String texts) {
        // Both values are saved before the request because setSelectServicvePackname and
        // stopLoading read them when the answer arrives.
        this.current = index;
        this.isLoadMore = isLoadMore;
        // Arguments are keyword, page number, page size and tab filter.
        selectNewCaseConsultationOpenedPresenter.selectServicvePackname(texts, index, size, statePe);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_caseconsultationopenedactivity;
    }

    @OnClick({R.id.iv_back, R.id.consult_sercice_layout, R.id.health_sercice_layout, R.id.creat_team_service})
    public void onClick(View v) {
        // A true result means the click repeats too soon, so it is ignored.
        if (AntiShake.check(v.getId())) {  //判断是否多次点击
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.creat_team_service:
                Intent intent = new Intent(SelectNewCaseConsultationOpenedActivity.this, NewCaseConsultationOpenedActivity.class);
                // State 0 and states 0 open the target screen to create a record rather than edit
                // one.
                intent.putExtra("state", 0);
                intent.putExtra("states", 0);
                startActivity(intent);
                break;
            case R.id.consult_sercice_layout:
                initTab(View.VISIBLE, View.INVISIBLE, R.color.blue_296afc, R.color.gray_464c5e);
                // Rows from the previous tab are cleared before page 1 of the new tab is requested
                // without a keyword.
                selectServicAdapter.setList(null);
                statePe = 2;
                getList(1, false, "");
                break;
            case R.id.health_sercice_layout:
                selectServicAdapter.setList(null);
                initTab(View.INVISIBLE, View.VISIBLE, R.color.gray_464c5e, R.color.blue_296afc);
                statePe = 1;
                getList(1, false, "");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the selected tab's underline and colours the two tab labels; callers pass the values
     * for each tab in pairs.
     */
    private void initTab(int consult_sercice_line_state, int health_sercice_line_state, int consult_sercice_text_color,
                         int health_sercice_text_color) {
        consult_sercice_line.setVisibility(consult_sercice_line_state);
        health_sercice_line.setVisibility(health_sercice_line_state);
        consult_sercice_text.setTextColor(getColor(consult_sercice_text_color));
        health_sercice_text.setTextColor(getColor(health_sercice_text_color));
    }

    private void initRe() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(SelectNewCaseConsultationOpenedActivity.this);
        rv_data_team_service.setLayoutManager(layoutManager);
        selectServicAdapter = new SelectNewCaseConsultationAdapter(list);
        rv_data_team_service.setAdapter(selectServicAdapter);
        int color = getResources().getColor(R.color.gray_f5f6f7);
        // The number 40 is the second argument to DividerItemDecoration, passed with the divider
        // colour.
        DividerItemDecoration divider = new DividerItemDecoration(color, 40);
        rv_data_team_service.addItemDecoration(divider);
        // The list is still empty here, so the empty hint is shown until data arrives.
        showText();
        selectNewCaseConsultationOpenedPresenter = new SelectNewCaseConsultationOpenedPresenter(this, this);
        selectServicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Users who did not create the record cannot open it when its audit status is 3.
                // Creators can open it whatever its status.
                if (!list.get(i).getRefUserId().equals(String.valueOf(userId))) {
                    if (list.get(i).getAuditStatus() == 3) {
                        ToastUtils.show("您不是服务包创建人无法修改");
                        return;
                    }
                }
                Intent intent = new Intent(SelectNewCaseConsultationOpenedActivity.this, NewCaseConsultationOpenedActivity.class);
                intent.putExtra("state", 1);
                intent.putExtra("personOrTeam", statePe);
                intent.putExtra("identity", list.get(i).getTeamUserRole());
                // The "states" extra depends on the service status. For a stopped service, audit
                // status 2 is passed as is and any other status becomes 1, so serviceStatus 0 with
                // auditStatus 3 gives 1. For a running service, the audit status is passed
                // unchanged.
                if (list.get(i).getServiceStatus() == 0) {//当前服务包已停止服务
                    if (list.get(i).getAuditStatus() == 2) {
                        intent.putExtra("states", list.get(i).getAuditStatus());
                    } else {
                        intent.putExtra("states", 1);
                    }
                } else {
                    intent.putExtra("states", list.get(i).getAuditStatus());
                }
                intent.putExtra("serviceName", list.get(i).getServicePackageName());
                intent.putExtra("id", list.get(i).getId());
                intent.putExtra("stopState", list.get(i).getServiceStatus());//当前服务包停止状态 0已停止  1未停止
                System.out.println(list.get(i).getAuditStatus() + "虎丘发");
                startActivity(intent);
            }
        });
        // Asks for the page after current with the same keyword and appends it.
        selectServicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                // Swipe refresh is disabled while a page is loading so both requests cannot run at
                // once. It is re-enabled once a response arrives.
                getList(current + 1, true, texts);
            }
        });
        // Pull-to-refresh reloads page 1 with the current keyword.
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1, false, texts);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
    }

    /**
     * Current search keyword, or "" for none. Refresh, load-more and onResume reuse it.
     */
    String texts = "";

    /**
     * Ends the refresh spinner. For a load-more, it also rolls back the page counter and marks the
     * load as failed so the adapter can offer a retry.
     */
    private void stopLoading() {
        if (sl_pull != null) {
            sl_pull.setRefreshing(false);
        }
        if (isLoadMore) {
            current--;
            selectServicAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Shows the empty hint only when the backing list has no rows.
     */
    private void showText() {
        if (list.size() > 0) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSelectServicvePackname(SelectServicveDataBean caseTeamBean) {
        // The empty hint is hidden first. A null bean, data or records then returns with the list
        // left as it was, after ending the refresh indicator and the pending load-more.
        text.setVisibility(View.GONE);
        // Pull-to-refresh, which was disabled at the start of a load-more, is turned back on for
        // every response.
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (caseTeamBean == null) {
            stopLoading();
            return;
        }
        if (caseTeamBean.getData() == null) {
            stopLoading();
            return;
        }
        if (caseTeamBean.getData().getRecords() == null) {
            stopLoading();
            return;
        }
        // The null checks above have already returned, so this only tests whether the page has
        // rows.
        if (caseTeamBean != null && caseTeamBean.getData() != null && caseTeamBean.getData().getRecords().size() > 0) {
            if (isLoadMore) {
                selectServicAdapter.addData(caseTeamBean.getData().getRecords());
                selectServicAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                // Paging is switched back on for the fresh first page in case an earlier request
                // marked the end.
                selectServicAdapter.getLoadMoreModule().setEnableLoadMore(true);
                selectServicAdapter.setList(caseTeamBean.getData().getRecords());
            }
            System.out.println(caseTeamBean.getData().getPages() + "获取耍猴");
            // When the reported page count is no more than the current page, no further pages
            // exist. For example, pages 3 with current 3 marks the end, and pages 3 with current 2
            // keeps load-more open.
            if (caseTeamBean.getData().getPages() <= current) {
                selectServicAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // An empty load-more page means there is nothing more to fetch. An empty first page
            // clears the list and shows the hint.
            if (isLoadMore) {
                selectServicAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                selectServicAdapter.setList(null);
                text.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Part of the view contract; this screen takes no action on it.
     */
    @Override
    public void setCaseTeamService(CaseTeamBean caseTeamBean) {

    }

}
