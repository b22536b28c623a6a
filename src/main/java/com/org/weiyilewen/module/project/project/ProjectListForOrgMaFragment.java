/*
 * Shows the projects of one MA in a paged list with pull-to-refresh and load-more. Every request
 * goes through getList, which records the page and mode before calling the presenter. The
 * presenter answers through setList or setError, and those read the same fields to decide whether
 * to append or replace. Lists are reloaded from page 1 by the first load, a pull, a search event
 * from the host activity, and refresh or login events for user types 4 and 5. Tapping a row opens
 * ProjectDetailActivity.
 */
package com.org.weiyilewen.module.project.project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2ProjectBean;
import com.org.weiyilewen.model.V2ProjectDetailBean;
import com.org.weiyilewen.model.event.EventRefresh;
import com.org.weiyilewen.model.event.EventSearchOrgBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.ProjectForOrgAdapter;
import com.org.weiyilewen.module.project.project.detail.ProjectDetailActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectListForOrgMaFragment extends BaseFragment implements ProjectContract.IProjectView {
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    private ProjectForOrgAdapter projectAdapter;
    /**
     * Number of records asked for per page.
     */
    private static int PAGE_SIZE = 10;
    private ProjectPresenter projectPresenter;
    /**
     * The page most recently requested, stepped back when a load-more fails so a retry asks for
     * the same page. setList compares it with the total page count to decide
     * when loading ends.
     */
    private int pageNum = 1;
    /**
     * Whether the latest request is a load-more. The presenter hands on only that request's reply,
     * and setList and setError use it to choose between appending and replacing.
     */
    private boolean isLoadMore;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Empty means no name filter, since the presenter omits an empty name. Only search events
     * change it, and later pulls and load-mores reuse it.
     */
    private String keywords = "";
    private long maId;

    public static ProjectListForOrgMaFragment getInstance(long maId) {
        ProjectListForOrgMaFragment fragment = new ProjectListForOrgMaFragment();
        // maId is kept in a field and in the arguments, and passed to every list request and to
        // the detail screen.
        fragment.maId = maId;
        // initData reads the id back from these arguments, with the field as the fallback.
        Bundle args = new Bundle();
        args.putLong("maId", maId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_project_list_for_org_ma;
    }

    @Override
    protected void initViewAndListener() {
        // The adapter starts with no data; the first setList fills it.
        projectAdapter = new ProjectForOrgAdapter(null);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_news.setLayoutManager(linearLayoutManager);
        rv_news.setAdapter(projectAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_gray_f5f6f7_1));
        rv_news.addItemDecoration(decoration);
        projectAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    // Pull-to-refresh is disabled while a page is loading so a refresh cannot
                    // overlap it. setList or setError turns it back on.
                    sl_pull.setEnabled(false);
                }
                // Example: after page 2 has loaded, pageNum is 2 and this asks for page 3 in
                // append mode.
                getList(pageNum + 1,true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once, and page 1 is requested in replace mode.
                sl_pull.setRefreshing(false);
                getList(1,false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        projectAdapter.addChildClickViewIds(R.id.ll_item);
        projectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) {
                    //判断是否是重复点击
                    return;
                }
                V2ProjectDetailBean bean = projectAdapter.getData().get(position);
                if (view.getId() == R.id.ll_item) {
                    Intent intent = new Intent(App.mContext, ProjectDetailActivity.class);
                    // Id and type are sent as strings, built by concatenating with an empty
                    // string; maId is sent as a long.
                    intent.putExtra("projectId", "" + bean.getId());
                    intent.putExtra("projectType", "" + bean.getType());
                    intent.putExtra("maId", maId);
                    intent.putExtra("name",bean.getName());
                    intent.putExtra("startTime",bean.getStartTime());
                    intent.putExtra("endTime",bean.getEndTime());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created only once; a later initData reuses it.
        if (projectPresenter == null) {
            projectPresenter = new ProjectPresenter(this, mContext);
        }
        if (getArguments() != null) {
            maId = getArguments().getLong("maId", maId);
        }
        // pageNum is 1 here, so the first load is page 1 in replace mode.
        getList(pageNum,false);
    }

    /**
     * The parameter shadows the field and is copied into it before the call. The presenter passes
     * on only the latest request's reply, so these fields always describe the request being
     * answered. Passing empty strings for the push mode and type makes the presenter leave both
     * out.
     */
    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        projectPresenter.getListForOrg(pageNum, PAGE_SIZE, "",keywords,"",maId);
    }


    @Override
    public void setList(V2ProjectBean bean) {
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (bean != null) {
            // Non-empty records are appended in load-more mode and replace the list otherwise.
            if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                if (isLoadMore) {
                    projectAdapter.addData(bean.getRecords());
                    projectAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    // Load-more is switched back on, because an earlier page may have ended it.
                    projectAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    projectAdapter.setList(bean.getRecords());
                }
                // Example: getPages() is 3 and pageNum is 3, so no further pages are offered.
                if (bean.getPages() <= pageNum) {
                    projectAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty load-more page ends paging. An empty first page clears the list and
                // shows the empty view.
                if (isLoadMore) {
                    projectAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    projectAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(projectAdapter,"MA未参与项目",1);
                }
            }
        } else {
            // A null body is handled as a failure, so the same append-or-replace rules apply.
            setError("加载失败");
        }

    }

    /**
     * No-ops: this fragment asks only for project lists, so post lists and scan codes never arrive
     * here.
     */
    @Override
    public void setPostList(V2CommonBean bean) {

    }

    @Override
    public void setScanCode(Bitmap bitmap) {

    }


    /**
     * A failed refresh empties the list and shows the empty view instead of keeping the old rows.
     * A failed load-more leaves the rows in place and offers a retry.
     */
    @Override
    public void setError(String msg) {
        ToastUtils.show(msg);
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (isLoadMore) {
            pageNum--;
            projectAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            projectAdapter.setList(null);
            EmptyListUtils.setAdapterEmpty(projectAdapter,"MA未参与项目",1);
        }
    }

    /**
     * Runs on the main thread, so the UI can be touched directly. Only logged-in users of type 4
     * or 5 trigger a reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventRefresh event) {
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            if (SPUtils.getInstance().getInt("user_type")!=4&&SPUtils.getInstance().getInt("user_type")!=5){
                return;
            }
            getList(1,false);
        }
    }

    /**
     * Handled exactly like a refresh event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            if (SPUtils.getInstance().getInt("user_type")!=4&&SPUtils.getInstance().getInt("user_type")!=5){
                return;
            }
            getList(1,false);
        }
    }

    /**
     * Each search reloads from page 1 in replace mode. Example: typing "ab" sends "a" and then
     * "ab"; the "a" reply is dropped if it arrives after the "ab" request was sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearch(EventSearchOrgBean event) {
        keywords = event.getTitle();
        getList(1,false);
    }




    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference when the fragment is destroyed.
        projectPresenter = null;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }
}
