/*
 * Shows a paged list of courses with pull-to-refresh and load-more, fetching each page through
 * MyCoursesPresenter, which answers by calling setMyCourseList. getList stores the requested page
 * number and whether the request appends into fields before asking the presenter, and
 * setMyCourseList reads those same fields to decide whether to append, replace, roll back or end
 * paging, so only one page request should be pending at a time. Swipe refresh is switched off
 * while a load-more runs and switched back on when any result arrives. Tapping an item opens the
 * course detail screen, or the phone login screen when the stored login flag is false.
 */
package com.org.weiyilewen.module.home.course;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.V2CourseInfo;
import com.org.weiyilewen.model.V2CourseInfoBean;
import com.org.weiyilewen.module.adapter.MyCoursesAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

/**
 * 我的课程列表
 */

public class MyCoursesFragment extends BaseFragment implements MyCoursesContract.IView {
    /**
     * Sent as the "size" parameter with every page request.
     */
    private static final int PAGE_SIZE = 10;
    private Dialog dialog_loading;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;

    private MyCoursesAdapter myCoursesAdapter;
    private MyCoursesPresenter presenter;
    /**
     * Page of the most recent request, starting at 1; kept so load-more can ask for the next page
     * and the end check can compare it with the page count.
     */
    private int pageNum = 1;
    /**
     * True while the pending request should append to the list rather than replace it.
     */
    private boolean isLoadMore;

    public static MyCoursesFragment getInstance() {
        return new MyCoursesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected void initViewAndListener() {
        // Starts with no data; rows arrive only through setMyCourseList.
        myCoursesAdapter = new MyCoursesAdapter(null);
        rv_my.setLayoutManager(new LinearLayoutManager(mContext));
        rv_my.setAdapter(myCoursesAdapter);
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter = new MyCoursesPresenter(this);
        // Shows the adapter's loading state until the first page answers.
        EmptyListUtils.setAdapterLoading(myCoursesAdapter, "");
        getList(1, false);

        // Created once and dismissed in onDestroy.
        if (dialog_loading == null) {
            dialog_loading = DialogUtils.dialog_loading(mContext, "");
        }
        initListener();
    }

    private void initListener() {
        myCoursesAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Disabling swipe keeps a refresh from overwriting pageNum and isLoadMore while an
                // append is pending; setMyCourseList enables it again.
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                getList(pageNum + 1, true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the rows first, then asks for page 1 as a replacement.
                myCoursesAdapter.setList(null);
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        myCoursesAdapter.addChildClickViewIds(R.id.ll_item);
        myCoursesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks that AntiShake.check reports as repeats are dropped.
                if (AntiShake.check(view.getId())) return;
                V2CourseInfo item = myCoursesAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_item:
                        // Without the "isLogin" flag the user goes to login instead of the detail
                        // screen.
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                            return;
                        }
                        if (item != null) {
                            Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                            // The id is a string parsed to long; a non-numeric id throws
                            // NumberFormatException here.
                            intent.putExtra("postId", Long.parseLong(item.getid()));
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Records the request context before calling the presenter, because the callback carries only
     * the data and relies on these fields.
     */
    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        presenter.getMyCourseList(pageNum, PAGE_SIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog_loading != null) {
            dialog_loading.dismiss();
        }
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    public void setMyCourseList(V2CourseInfoBean data) {
        // Any result, success or failure, re-enables the swipe that load-more turned off.
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        // Non-empty page: append it or replace the list, depending on the stored request mode.
        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
            if (isLoadMore) {
                myCoursesAdapter.addData(data.getRecords());
                myCoursesAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                // A fresh list turns load-more back on in case an earlier end had disabled it.
                myCoursesAdapter.getLoadMoreModule().setEnableLoadMore(true);
                myCoursesAdapter.setList(data.getRecords());
            }
            // With pages = 3, loading page 3 gives 3 <= 3, so load-more ends and no page 4 is
            // requested.
            if (data.getPages() <= pageNum) {
                myCoursesAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // Null data comes from the presenter's onError or from a response body without data;
            // an empty page means nothing more to show.
            if (isLoadMore && data == null) {
                // A failed append rolls the page back so a retry requests the same page again.
                pageNum--;
                myCoursesAdapter.getLoadMoreModule().loadMoreFail();
            } else if (isLoadMore) {
                // A successful but empty append means the list is complete.
                myCoursesAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // An empty or failed first page or refresh clears the list and shows the
                // empty-state message.
                if (sl_pull != null)
                    sl_pull.setRefreshing(false);
                myCoursesAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(myCoursesAdapter, "\u6682\u65f6\u6ca1\u6709\u8bfe\u7a0b", 5);
            }
        }
    }

    @Override
    public void deleteCourse(boolean success) {

    }
}
