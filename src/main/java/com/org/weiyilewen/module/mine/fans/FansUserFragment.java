/*
 * Shows the current user's fans in a paged list with pull-to-refresh, and serves as the view that
 * FansPresenter reports to. getList records the requested page and whether it is a load-more, then
 * asks the presenter for that page. The callbacks read those two fields to decide whether to
 * replace the list, append to it, or show an empty, end or error state. Pull-to-refresh is
 * switched off while a load-more is pending and back on when its result or error arrives. Add and
 * delete results dismiss the shared loading dialog and, on success, post a sticky
 * EventPatientGroup event.
 */
package com.org.weiyilewen.module.mine.fans;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.V2PatientInfoBean;
import com.org.weiyilewen.model.event.EventPatientGroup;
import com.org.weiyilewen.module.adapter.FansUserAdapter;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

public class FansUserFragment extends BaseFragment implements FansContract.IView {

    @BindView(R.id.sl_pull) SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_my) RecyclerView rv_my;

    private static final int PAGE_SIZE = 10;
    /**
     * True when the last request was a load-more. The result and error callbacks read it to choose
     * between appending and replacing.
     */
    private boolean isLoadMore;
    /**
     * The page last requested, or the last loaded page after a failed load-more, starting at 1;
     * load-more asks for pageNum + 1.
     */
    private int pageNum = 1;
    private FansUserAdapter fansAdapter;
    private FansPresenter presenter;

    public static FansUserFragment getInstance() {
        return new FansUserFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
        // The adapter starts with no data; initData gives it a loading placeholder before the
        // first request.
        fansAdapter = new FansUserAdapter(null);
        rv_my.setLayoutManager(new LinearLayoutManager(mContext));
        rv_my.setAdapter(fansAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new FansPresenter(this);
        // The placeholder goes in before page 1 is requested, so the list is not blank while it
        // loads.
        EmptyListUtils.setAdapterLoading(fansAdapter, "");
        getList(1, false);
        // Created once and reused; the add, delete and destroy paths dismiss it.
        if (dialog_loading == null) {
            dialog_loading = DialogUtils.dialog_loading(mContext, "");
        }
        initListener();
    }

    private void initListener() {
        fansAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    // Keeps a refresh from starting while a page is loading, which would overwrite
                    // pageNum and isLoadMore. setFansDoctorList and setFansListError turn it back on.
                    sl_pull.setEnabled(false);     //设置SwipeRefreshLayout下拉刷新不可用
                }
                // Asks for the page after the last one recorded, e.g. pageNum 2 requests page 3.
                getList(pageNum+1, true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before page 1 is requested, so stale rows are not shown
                // while the refresh loads.
                fansAdapter.setList(null);
                getList(1, false);

            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        fansAdapter.addChildClickViewIds(R.id.iv_icon);
        fansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks that AntiShake.check flags for this view ID are ignored.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2DoctorInfo doctorInfo = fansAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_icon:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Both fields are written before the request, so the asynchronous callback sees the page and
     * mode of this request.
     */
    private void getList(int currPage, boolean isLoadMore) {
        pageNum = currPage;
        this.isLoadMore = isLoadMore;
        presenter.getFansUserList(currPage, PAGE_SIZE);
    }


    /**
     * 获取用户列表
     * @param v2DoctorInfoBean
     */
    @Override
    public void setFansDoctorList(V2DoctorInfoBean v2DoctorInfoBean) {
        if (sl_pull != null) {
            sl_pull.setEnabled(true);      //重新设置SwipeRefreshLayout下拉刷新可用
        }
        // A null bean, null records or an empty page all count as no data. On a load-more that
        // marks the end of the list; on a first page it shows the empty-state view.
        if (null == v2DoctorInfoBean || null == v2DoctorInfoBean.getRecords()
                || v2DoctorInfoBean.getRecords().size() <= 0) {
            if (isLoadMore) {
                fansAdapter.getLoadMoreModule().loadMoreEnd();
            }else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                fansAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(fansAdapter, "还没粉丝哦~", 5);
            }
            return;
        }
        if (isLoadMore) {
            fansAdapter.addData(v2DoctorInfoBean.getRecords());
            fansAdapter.getLoadMoreModule().loadMoreComplete();
        }else {
            // The refresh spinner belongs only to first-page loads, so it is stopped here and not
            // on load-more.
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            fansAdapter.getLoadMoreModule().setEnableLoadMore(true);
            fansAdapter.setList(v2DoctorInfoBean.getRecords());
        }
        // Ends paging once the current page reaches the server's page count. With pages 3, pageNum
        // 3 stops further load-more, while pageNum 2 keeps it going.
        if (v2DoctorInfoBean.getPages() <= pageNum) {
            fansAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void setFansPatientList(V2PatientInfoBean v2PatientInfoBean) {

    }

    @Override
    public void setFansMAList(V2DoctorInfoBean v2DoctorInfoBean) {

    }

    @Override
    public void setFansListError() {
        if (isLoadMore) {
            // Takes back the failed page so a retry asks for it again. After a failed request for
            // page 3, pageNum drops to 2, and the next load-more requests 3 again.
            pageNum--;
            if (sl_pull != null) {
                sl_pull.setEnabled(true);
            }
            fansAdapter.getLoadMoreModule().loadMoreFail();
        }else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            fansAdapter.setList(null);
            // A first-page failure replaces the list with an error view. Clicking it shows the
            // loading placeholder and requests page 1 again.
            EmptyListUtils.setAdapterError(fansAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    fansAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(fansAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    @Override
    public void addPatient(boolean isSuccess) {
        if (dialog_loading != null) {
            dialog_loading.dismiss();
        }
        if (isSuccess) {
            // Posted sticky, so a subscriber that registers after this point still receives it.
            EventBus.getDefault().postSticky(new EventPatientGroup(true));
        }
    }

    @Override
    public void deletePatient(boolean isSuccess) {
        if (dialog_loading != null) {
            dialog_loading.dismiss();
        }
        if (isSuccess) {
            // The same sticky event as a successful add, so subscribers get one notification for
            // both changes.
            EventBus.getDefault().postSticky(new EventPatientGroup(true));
        }
    }

    private Dialog dialog_loading;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog does not stay on screen after the fragment is destroyed.
        if (dialog_loading != null) {
            dialog_loading.dismiss();
        }
    }
}
