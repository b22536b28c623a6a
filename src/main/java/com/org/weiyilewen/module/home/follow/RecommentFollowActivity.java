/*
 * Shows the recommended-follow list with pull-to-refresh and paged loading, and lets the user
 * follow or unfollow a doctor or open their profile. getList records the requested page and
 * whether the result should be appended, then asks FollowPresenter for it. FollowPresenter answers
 * through setFollowList or setFollowListError, which read those two fields to decide whether to
 * replace or append rows. Follow taps go through FavorPresenter. On success, follow_success posts
 * a V2EventFollow, and onEventFollow, which also receives such events from other screens, updates
 * the matching rows.
 */
package com.org.weiyilewen.module.home.follow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.event.EventPatientGroup;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.module.adapter.FollowDoctorAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.utils.DUtils;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐关注列表
 */
public class RecommentFollowActivity extends BaseActivity implements View.OnClickListener, FollowContract.INewsView, FavorContract.IView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    /**
     * Set by each getList call and read by the callbacks. Only one request's state is held, which
     * is why sl_pull is disabled while a load-more runs.
     */
    private boolean isLoadMore;//是否加载更多
    private FollowPresenter presenter;
    private FollowDoctorAdapter followAdapter;
    private FavorPresenter favorPresenter;
    private static final int PAGE_SIZE = 10;
    /**
     * Page of the latest request, starting at 1. After a failed load-more it is moved back, so the
     * next attempt asks for the same page again.
     */
    private int pageNum = 1;
    private Dialog dialog;
    private int state = 1;
    private Dialog dialog_loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recomment_follow;
    }

    @Override
    protected boolean isHasEvent() {
        //是否注册eventbus
        return true;
    }

    @Override
    protected void init() {
        super.init();

        favorPresenter = new FavorPresenter(this);
        presenter = new FollowPresenter(this);
        // Starts with no rows; the first page arrives through setFollowList.
        followAdapter = new FollowDoctorAdapter(null);
        rv_news.setLayoutManager(new LinearLayoutManager(this));
        rv_news.setAdapter(followAdapter);
        // Shown in initData and dismissed by either list callback.
        dialog = DUtils.dialog_loading(this, "正在加载");
    }

    @Override
    protected void initView() {
        fl_toolbar.setBackgroundColor(getColor(R.color.white));
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.recomment_follow);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first load replaces the list (isLoadMore false), the same path a pull-to-refresh
        // takes.
        getList(1, false);
        dialog.show();
        if (dialog_loading == null)
            dialog_loading =  DialogUtils.dialog_loading(this, "");
    }

    @Override
    protected void initListener() {
        followAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is turned off while the next page loads, so a refresh cannot
                // overwrite pageNum and isLoadMore mid-request. Both callbacks turn it back on.
                if (sl_pull != null)
                    sl_pull.setEnabled(false);
                // Example: with page 1 shown, this asks for page 2, and setFollowList appends it.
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

        // Only the avatar and the follow button raise item-child clicks for the listener below.
        followAdapter.addChildClickViewIds(R.id.iv_icon, R.id.iv_follow);
        followAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) {
                    return;
                }
                // follow_success finds the tapped row by this index, so it must be set before any
                // request.
                click_position = position;
                V2DoctorInfo bean = followAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_follow:
                        // Users who are not logged in are sent to phone entry instead of
                        // following.
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(RecommentFollowActivity.this, InputPhoneActivity.class));
                        } else {
                            // Passes the current follow state so the presenter can toggle it. The
                            // row itself changes only later, through onEventFollow.
                            favorPresenter.follow(view, bean.isFollow(), bean.getUserId(), "");
                        }
                        break;
                    case R.id.iv_icon:
                        // The profile opens only for user types that CommonFun.checkUserType
                        // accepts; otherwise the tap does nothing.
                        if (CommonFun.checkUserType(bean.getUserType())) {
                            Intent intent = new Intent(RecommentFollowActivity.this, OtherInfoActivity.class);
                            intent.putExtra("select_index", 0);
                            intent.putExtra("user_id", bean.getUserId());
                            intent.putExtra("userType", bean.getUserType());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取推荐关注列表
     *
     * @param pageNum 页码
     */
    private void getList(int pageNum, boolean isLoadMore) {
        // Both fields are stored before the request, because the callbacks use them to tell a
        // refresh from a load-more and to detect the last page.
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        presenter.getFollowList(pageNum, PAGE_SIZE);
    }

    @Override
    public void isFollow(boolean isFollow) {
    }

    @Override
    public void setFollowList(V2DoctorInfoBean data) {
        if (dialog != null)
            dialog.dismiss();
        if (sl_pull != null)
            sl_pull.setEnabled(true);

        // Empty or missing page: on load-more this only marks the end; on refresh it clears the
        // list and shows the empty view.
        if (data == null || data.getRecords() == null || data.getRecords().size() <= 0) {
            if (isLoadMore) {
                followAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null)
                    sl_pull.setRefreshing(false);
                followAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(followAdapter, "还没关注哦~", 5);
            }
        } else {
            if (isLoadMore) {
                followAdapter.addData(data.getRecords());
                followAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null)
                    sl_pull.setRefreshing(false);
                // Load-more is switched back on after a refresh, so paging restarts from page 1.
                followAdapter.getLoadMoreModule().setEnableLoadMore(true);
                followAdapter.setList(data.getRecords());
            }
            // Last-page check: with pages 3 and pageNum 3, loading ends; with pages 3 and pageNum
            // 2, load-more stays on for page 3.
            if (data.getPages() <= pageNum) {
                followAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void setFollowListError() {
        if (dialog != null)
            dialog.dismiss();
        if (sl_pull != null)
            sl_pull.setEnabled(true);
        // A failed load-more undoes the page advance: pageNum 3 drops to 2, so the next load-more
        // asks for page 3 again. A failed refresh instead clears the list and shows the error
        // view.
        if (isLoadMore) {
            pageNum--;
            followAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null)
                sl_pull.setRefreshing(false);
            followAdapter.setList(null);
            EmptyListUtils.setAdapterError(followAdapter, "");
        }
    }

    /**
     * Index of the last tapped row, read by follow_success.
     */
    private int click_position;

    @Override
    public void follow_success() {
        // The row still holds its state from before the request, so the new state is its negation.
        // For example, a row with isFollow false was just followed, so the toast says followed and
        // the event carries true.
        V2DoctorInfo doctorInfo = followAdapter.getData().get(click_position);
        ToastUtils.show(!doctorInfo.isFollow() ? R.string.follow_success : R.string.follow_cancel);
        V2EventFollow eventFollow = new V2EventFollow(true);
        eventFollow.setFollow_status(!doctorInfo.isFollow());
        eventFollow.setUserId(doctorInfo.getUserId());
        // This activity also receives the event, and onEventFollow then updates the row in the
        // list.
        EventBus.getDefault().post(eventFollow);
    }

    @Override
    public void favor_success() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPatientGroup(EventPatientGroup bean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow eventFollow) {
        // The event may come from another screen, so the row is found by the followed user.
        for (int i = 0; i < followAdapter.getData().size(); i++) {
            V2DoctorInfo doctorInfo = followAdapter.getData().get(i);
            // Every matching row is updated, not just the first. The payload passed to
            // notifyItemChanged lets the adapter rebind only part of the row.
            if (doctorInfo.getUserId() == eventFollow.getUserId()) {
                doctorInfo.setFollow(eventFollow.isFollow_status());
                followAdapter.notifyItemChanged(i, "notify");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog_loading != null) {
            dialog_loading.dismiss();
        }
    }
}
