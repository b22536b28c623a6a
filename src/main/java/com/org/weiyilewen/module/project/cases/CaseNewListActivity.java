/*
 * Shows a project's cases as a paged, pull-to-refresh list, filtered by a status tab and a search
 * keyword, and opens a case when its row is tapped. Every load goes through getList, which records
 * the page number and whether it is a load-more, maps the selected tab to a status string and asks
 * CaseNewListPresenter for that page. The presenter answers through setList or setError, and both
 * read the pageNum and isLoadMore fields that the latest getList call left behind. Changing tabs,
 * typing, pulling down, tapping the error view, reload and the two events all restart from page 1.
 */
package com.org.weiyilewen.module.project.cases;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2CaseBean;
import com.org.weiyilewen.model.V2CaseDetailBean;
import com.org.weiyilewen.model.event.EventRefresh;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.CaseNewListAdapter;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaseNewListActivity extends BaseActivity implements CaseContract.ICaseListView {
    @BindView(R.id.rv_cases)
    RecyclerView rv_cases;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.rl_to_search)
    RelativeLayout rl_to_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.tabs)
    LinearLayout tabs;
    @BindView(R.id.tv_status_all)
    TextView tv_status_all;
    @BindView(R.id.tv_status_unsubmit)
    TextView tv_status_unsubmit;
    @BindView(R.id.tv_status_revoke)
    TextView tv_status_revoke;
    @BindView(R.id.tv_status_review)
    TextView tv_status_review;
    @BindView(R.id.tv_status_pass)
    TextView tv_status_pass;

    private GridLayoutManager gridLayoutManager;
    private CaseNewListPresenter mPresenter;
    /**
     * True while the latest request is a load-more; setList and setError use it to choose between
     * appending rows and replacing them.
     */
    private boolean isLoadMore;
    /**
     * Page of the latest request, set by getList before the presenter call; onLoadMore asks for
     * pageNum + 1, and setError steps it back by one after a failed load-more.
     */
    private int pageNum = 1;
    private String projectId;
    private String keyword;
    private CaseNewListAdapter mAdapter;
    /**
     * Rows asked for per page. The last page is found from the page count the reply reports, not
     * from a page coming back short.
     */
    private static int PAGE_SIZE = 10;
    /**
     * Rows on screen: a fresh load clears and refills it, a load-more appends to it, and each time
     * it is handed to the adapter with setList.
     */
    private ArrayList<V2CaseDetailBean> currentList = new ArrayList<>();
    private Dialog deleteDialog;
    /**
     * Index of the selected tab, 0 to 4. It starts at -1 so that the first selectTab(0) in
     * initData is not skipped as a repeat.
     */
    private int currentTab = -1;
    private String projectName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_new_list;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initView() {
        // The adapter starts with no data; rows arrive only through setList.
        mAdapter = new CaseNewListAdapter(CaseNewListActivity.this, null);
        // A one-column grid, so rows stack as a plain vertical list.
        gridLayoutManager = new GridLayoutManager(CaseNewListActivity.this, 1);
        rv_cases.setLayoutManager(gridLayoutManager);
        rv_cases.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mPresenter == null)
            mPresenter = new CaseNewListPresenter(this);
        // projectId goes unchanged into every list request and into the edit screen's intent;
        // projectName only replaces the subtitle when it is non-empty.
        this.projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        if (!TextUtils.isEmpty(projectName)) {
            tv_sub_title.setText(projectName);
        }

        initListener();
        // Selecting tab 0 sets the tab colours and triggers the first load of page 1.
        selectTab(0);
    }

    /**
     * Example: on the tab at index 3 with keyword ab, getList(2, true) sets pageNum to 2 and
     * isLoadMore to true, then asks for page 2 of 10 rows with status "1" and keyword ab.
     */
    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        // Tab 0, and any index not matched below, sends an empty status string.
        String currentState = "";
        if (currentTab == 1) {
            currentState = "0";
        } else if (currentTab == 2) {
            currentState = "3";
        } else if (currentTab == 3) {
            currentState = "1";
        } else if (currentTab == 4) {
            currentState = "2";
        }
        mPresenter.getList(pageNum, PAGE_SIZE, projectId, currentState, keyword);
    }

    @OnClick({R.id.iv_back, R.id.tv_status_all, R.id.tv_status_pass, R.id.tv_status_review, R.id.tv_status_revoke, R.id.tv_status_unsubmit})
    public void onClick(View view) {
        // A click for which AntiShake.check returns true is dropped before any branch runs.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_status_all:
                selectTab(0);
                break;
            case R.id.tv_status_unsubmit:
                selectTab(1);
                break;
            case R.id.tv_status_revoke:
                selectTab(2);
                break;
            case R.id.tv_status_review:
                selectTab(3);

                break;
            case R.id.tv_status_pass:
                selectTab(4);

                break;
        }
    }

    /**
     * Tapping the tab that is already selected does nothing; switching highlights the new tab and
     * reloads from page 1 as a fresh list, keeping the current keyword.
     */
    private void selectTab(int index) {
        if (currentTab == index)
            return;
        currentTab = index;
        setTabView();
        getList(1, false);

    }

    /**
     * Highlights exactly one of the five tab views with white text on the filled background and
     * resets the other four to gray text on white. Any index other than 1 to 4, including 0,
     * highlights the all tab.
     */
    private void setTabView() {
        if (currentTab == 1) {
            tv_status_all.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_all.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_unsubmit.setTextColor(getResources().getColor(R.color.white));
            tv_status_unsubmit.setBackgroundResource(R.drawable.shape_296afc_r30);

            tv_status_revoke.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_revoke.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_review.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_review.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_pass.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_pass.setBackgroundResource(R.drawable.shape_white_r30);


        } else if (currentTab == 2) {
            tv_status_all.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_all.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_unsubmit.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_unsubmit.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_revoke.setTextColor(getResources().getColor(R.color.white));
            tv_status_revoke.setBackgroundResource(R.drawable.shape_296afc_r30);

            tv_status_review.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_review.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_pass.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_pass.setBackgroundResource(R.drawable.shape_white_r30);

        } else if (currentTab == 3) {
            tv_status_all.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_all.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_unsubmit.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_unsubmit.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_revoke.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_revoke.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_review.setTextColor(getResources().getColor(R.color.white));
            tv_status_review.setBackgroundResource(R.drawable.shape_296afc_r30);

            tv_status_pass.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_pass.setBackgroundResource(R.drawable.shape_white_r30);
        } else if (currentTab == 4) {
            tv_status_all.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_all.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_unsubmit.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_unsubmit.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_revoke.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_revoke.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_review.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_review.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_pass.setTextColor(getResources().getColor(R.color.white));
            tv_status_pass.setBackgroundResource(R.drawable.shape_296afc_r30);
        } else {
            tv_status_all.setTextColor(getResources().getColor(R.color.white));
            tv_status_all.setBackgroundResource(R.drawable.shape_296afc_r30);

            tv_status_unsubmit.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_unsubmit.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_revoke.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_revoke.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_review.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_review.setBackgroundResource(R.drawable.shape_white_r30);

            tv_status_pass.setTextColor(getResources().getColor(R.color.gray_464c5e));
            tv_status_pass.setBackgroundResource(R.drawable.shape_white_r30);
        }
    }

    @Override
    protected void initListener() {
        // Returns true for Enter key events and false for other keys and for actions that carry no
        // KeyEvent; no search starts here, since the list already reloads as the text changes.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent == null)
                    return false;
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // SpaceFilter runs first, then the length filter caps the text at 30 characters.
        et_search.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(30)});
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit stores the whole text as the keyword and reloads page 1, so each
                // keystroke sends a request.
                keyword = charSequence.toString();
                getList(1, false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is switched off while a page is appended, so a refresh cannot
                // overwrite pageNum and isLoadMore before the reply comes back; setList or
                // setError switches it on again.
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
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

        // Only taps on R.id.ll_item inside a row reach the child click listener below.
        mAdapter.addChildClickViewIds(R.id.ll_item);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) return;
                // position indexes the adapter's current data.
                V2CaseDetailBean bean = mAdapter.getData().get(position);
                if (view.getId() == R.id.ll_item) {
                    // Opens CaseUploadActivity with the case and project ids only when the project
                    // status is 1 and the case status is none of 1, 2 or 3; for example, project
                    // status 1 with case status 0 goes there, while case status 2, or project
                    // status 0, opens CaseWebViewActivity with just the case id.
                    if (bean.getProjectStatus() == 1 && 1 != bean.getStatus() && 2 != bean.getStatus() && 3 != bean.getStatus()){
                        Intent caseEidtIntent = new Intent(App.mContext, CaseUploadActivity.class);
                        caseEidtIntent.putExtra("caseId", bean.getId());
                        caseEidtIntent.putExtra("projectId", projectId);
                        startActivity(caseEidtIntent);
                    }else{
                        Intent caseEidtIntent = new Intent(App.mContext, CaseWebViewActivity.class);
                        caseEidtIntent.putExtra("caseId", bean.getId());
                        startActivity(caseEidtIntent);
                    }
                }

            }
        });

        rv_cases.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {


            }
        });
    }

    @Override
    public void setList(V2CaseBean bean, String status) {
        // Undoes the disable from onLoadMore before anything else, whatever the reply holds.
        if (sl_pull != null)
            sl_pull.setEnabled(true);
        if (bean != null) {
            // An empty or missing record list ends paging on a load-more; on a fresh load it stops
            // the spinner, empties the rows and shows the empty-list message instead.
            if (bean.getRecords() == null || bean.getRecords().size() <= 0) {
                if (isLoadMore) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull != null)
                        sl_pull.setRefreshing(false);
                    currentList.clear();
                    mAdapter.setList(currentList);
                    EmptyListUtils.setAdapterEmpty(mAdapter, "暂时还没有上传病例哦~", 1);
                }
                return;
            }
            // A load-more appends the new rows and marks the load complete; a fresh load turns
            // load-more back on, which an earlier loadMoreEnd may have stopped, and replaces every
            // row.
            if (isLoadMore) {
                currentList.addAll(bean.getRecords());
                mAdapter.setList(currentList);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null)
                    sl_pull.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                currentList.clear();
                currentList.addAll(bean.getRecords());
                mAdapter.setList(currentList);

            }
            // Paging ends once the reported page count is at most the page just loaded: with 3
            // pages, loading page 3 ends it, and a result of 1 page ends it right after page 1.
            if (bean.getPages() <= pageNum) {//最后一页
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }

        } else {
            // A null reply is handled the same way as a failed request.
            setError("加载失败");
        }
    }

    @Override
    public void setError(String error) {
        ToastUtils.show(error);
        if (isLoadMore) {
            if (sl_pull != null)
                sl_pull.setEnabled(true);
            // Stepping pageNum back makes the next onLoadMore ask for the same page again: a
            // failed page 3 leaves pageNum at 2, and the retry requests page 3.
            pageNum = pageNum - 1;
            mAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null)
                sl_pull.setRefreshing(false);
            // A failed fresh load empties the rows and shows the error view; tapping it clears the
            // list, shows the loading view and asks for page 1 again.
            currentList.clear();
            mAdapter.setList(currentList);
            EmptyListUtils.setAdapterError(mAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AntiShake.check(view.getId())) return;
                    mAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(mAdapter, "");
                    getList(1, false);
                }
            });

        }

    }

    /**
     * Delivered on the main thread, where getList runs; reloads the current tab and keyword from
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventRefresh event) {
        getList(1, false);
    }

    /**
     * A login event reloads the list from page 1 with the same tab and keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        getList(1, false);
    }

    /**
     * Called through ICaseListView to restart the current list from page 1.
     */
    @Override
    public void reload() {
        getList(1, false);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still held and drops the presenter reference once the
        // activity is destroyed.
        super.onDestroy();
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        mPresenter = null;
    }

    @Override
    public void onBackPressed() {
        // The system back key and the back icon both close the screen through App.finishActivity.
        back();
    }

    private void back() {
        App.finishActivity(CaseNewListActivity.this);
    }

}
