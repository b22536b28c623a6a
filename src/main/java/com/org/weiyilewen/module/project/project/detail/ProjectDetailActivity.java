/*
 * Shows a project's header, taken from the intent, above a paged and searchable list of doctor
 * records. getList stores the requested page and whether the result appends, then asks
 * ProjectDetailPresenter for that page. setData receives the result and uses those two stored
 * values to replace or append rows and to set the load-more and pull-to-refresh states. Opening
 * the screen, each edit of the search field and a pull to refresh all reload page 1, while the
 * adapter's load-more requests the next page. Tapping a row opens the research or case web page
 * for it, according to projectType, and scrolling recolours the title bar.
 */
package com.org.weiyilewen.module.project.project.detail;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorDetailForOrgBean;
import com.org.weiyilewen.model.V2DoctorDetailForOrgInfo;
import com.org.weiyilewen.model.V2ProjectDetailBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.DoctorForOrgAdapter;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.NumEnglishChineseEditText;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 项目详情（任务）--医院
 */
public class ProjectDetailActivity extends BaseActivity implements ProjectDetailContract.IView {

    @BindView(R.id.et_doctor_name)
    NumEnglishChineseEditText et_doctor_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.sv_full)
    NestedScrollView sv_full;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;

    private String projectId;
    private String projectType;
    /**
     * Null until the first text change, so the opening request carries no name filter. After that
     * it holds the field's full text.
     */
    private String doctorName_search;
    private ProjectDetailPresenter presenter;
    private V2ProjectDetailBean mProjectDetailBean;
    private DoctorForOrgAdapter doctorForOrgAdapter;
    /**
     * Rows requested per page. setData decides when to stop load-more from the reported page
     * count, not from how many rows came back.
     */
    private static int PAGE_SIZE = 10; //每页数据默认大小
    /**
     * Page number of the latest request, which setData compares with the total page count to stop
     * load-more.
     */
    private int pageNum = 1;
    /**
     * Whether the latest request appends. Requests can overlap, so any result that arrives is
     * applied according to the most recent getList call.
     */
    private boolean isLoadMore;
    private String startTime;
    private String endTime;
    private String name;
    /**
     * -1 when the intent has no maId extra.
     */
    private long maId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_project_detail;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initView() {
        //沉浸式状态栏
        // 隐藏底部tab 仅全屏下显示
        //底部导航栏 黑色字体
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .init();
        StatusBarUtil.showBar(getWindow(), false);
        presenter = new ProjectDetailPresenter(this);
        projectId = getIntent().getStringExtra("projectId");
        projectType = getIntent().getStringExtra("projectType");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        name = getIntent().getStringExtra("name");
        maId = getIntent().getLongExtra("maId", -1);
        //设置适配器
        doctorForOrgAdapter = new DoctorForOrgAdapter(null);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(doctorForOrgAdapter);

        //设置分割线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_gray_f5f6f7_1));
        rv_list.addItemDecoration(divider);

        tv_name.setText(name);
        // A missing startTime or endTime extra appears as the text null in this range.
        tv_time.setText(startTime + "~" + endTime);


    }

    /**
     * 获取医生列表第一页
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getList(1, false);
    }

    /**
     * 收到登录事件时关闭页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        back();
    }

    @OnClick({R.id.iv_back})
    public void onClick(final View v) {
        if (AntiShake.check(v.getId()))    //判断是否多次点击
            return;
        if (v.getId() == R.id.iv_back) {
            back();
        }
    }

    @Override
    protected void initListener() {
        sv_full.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect rect = new Rect();
                ll_head.getLocalVisibleRect(rect);
                // While any part of ll_head is reported visible, the title bar is transparent with
                // a white back icon and title over a blue status bar. Once the header scrolls
                // away, the bar turns white with dark text and dark status bar icons.
                if (rect.bottom >= 0) {
                    ImmersionBar.with(ProjectDetailActivity.this)
                            .statusBarColor(R.color.blue_296afc)
                            .statusBarDarkFont(false)
                            .init();
                    rl_title.setBackgroundResource(R.color.transparent);
                    iv_back.setImageResource(R.mipmap.icon_back_w_new);
                    tv_title.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ImmersionBar.with(ProjectDetailActivity.this)
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true)
                            .init();
                    rl_title.setBackgroundResource(R.color.white);
                    iv_back.setImageResource(R.mipmap.icon_back_black_new);
                    tv_title.setTextColor(getResources().getColor(R.color.gray_0d1633));
                }
            }
        });


        et_doctor_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Enter key events are consumed, and IME actions that carry no key event
                // return false. Searching does not depend on this, because the text watcher
                // already reloads.
                if (event != null)
                    return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                return false;
            }
        });

        //设置禁止空格
        InputFilter spaceFilter = new SpaceFilter();
        // SpaceFilter runs before the 30-character limit, since filters apply in array order.
        InputFilter lengthFilter = new InputFilter.LengthFilter(30); //限制输入长度为30个字符
        et_doctor_name.setFilters(new InputFilter[]{spaceFilter, lengthFilter});

        //输入框改变后 重新搜索结果
        et_doctor_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Every change sends a new page-1 request at once, with no delay, so typing three
                // letters issues three requests. Deleting all the text searches with an empty
                // string rather than null.
                doctorName_search = sequence.toString();
                getList(1, false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //启用加载更多
        doctorForOrgAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled while a further page loads so the two cannot run
                // together. setData enables it again when any result arrives.
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                // The pre-increment moves to the next page, for example from 1 to 2, and getList
                // stores that value again.
                getList(++pageNum, true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is hidden straight away, and the reload runs without it.
                sl_pull.setRefreshing(false);
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        doctorForOrgAdapter.addChildClickViewIds(R.id.ll_item);
        doctorForOrgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) {    //判断是否多次点击
                    return;
                }
                // The position indexes the adapter's current data, which setData replaces or
                // extends.
                V2DoctorDetailForOrgInfo bean = doctorForOrgAdapter.getData().get(position);
                // Types "1" and "3" open the research page and "2" opens the case page. Any other
                // type ignores the tap.
                if (view.getId() == R.id.ll_item) {
                    //判断项目类型，跳转到标记的h5页面
                    if ("1".equals(projectType) || "3".equals(projectType)) {
                        //研究项目，跳转研究项目h5,不分状态，全部跳到一个内容页面
                        Intent intent = new Intent(App.mContext, OrgResearchWebViewActivity.class);
                        // The record's own id, not this screen's projectId, is sent as the
                        // projectId extra.
                        intent.putExtra("projectId", bean.getId());//项目ID
                        intent.putExtra("projectType", projectType);
                        startActivity(intent);
                    } else if ("2".equals(projectType)) {
                        //病例项目，跳转病例h5
                        Intent intent = new Intent(App.mContext, OrgCaseWebViewActivity.class);
                        intent.putExtra("projectId", bean.getId());//项目ID
                        intent.putExtra("projectType", projectType);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Both fields must be set before the request, because setData reads them to decide how to
     * apply the result.
     */
    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        presenter.getDoctorDetail(pageNum, PAGE_SIZE, projectId, doctorName_search, maId);
    }


    // 监听返回按钮
    @Override
    public void onBackPressed() {
        back();
    }

    public void back() {
        App.finishActivity(this);
    }

    @Override
    public void setData(V2DoctorDetailForOrgBean bean) {
        // Any result, even a failure, re-enables pull-to-refresh after a load-more has disabled
        // it.
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (bean != null) {
            // When rows are present they are appended or replace the list. An empty page ends
            // load-more when appending, or clears the list after a first-page load.
            if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                if (isLoadMore) {
                    doctorForOrgAdapter.addData(bean.getRecords());
                    doctorForOrgAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    // A fresh first page re-enables load-more, which an earlier loadMoreEnd may
                    // have switched off.
                    doctorForOrgAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    doctorForOrgAdapter.setList(bean.getRecords());
                }
                // Load-more stops once the current page reaches the reported page count. For
                // example, with 3 pages, loading page 3 ends it, and a single-page result ends it
                // on the first load.
                if (bean.getPages() <= pageNum) {
                    doctorForOrgAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                //没有更多数据
                if (isLoadMore) {
                    doctorForOrgAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    doctorForOrgAdapter.setList(null);
                }
            }
        } else {
            //加载失败
            ToastUtils.show("加载失败");
            if (isLoadMore) {
                // A failed further page shows the retry footer instead of clearing the list, and
                // steps pageNum back so the retry asks for that page again.
                pageNum--;
                doctorForOrgAdapter.getLoadMoreModule().loadMoreFail();
            } else {
                // A failed first-page load empties the list instead of keeping the earlier rows.
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                doctorForOrgAdapter.setList(null);
            }
        }
    }

}
