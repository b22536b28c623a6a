/*
 * Lists the user's doctor fans in a paged RecyclerView with pull-to-refresh, and lets the user
 * open a fan's profile or follow or unfollow them. getList records the requested page and whether
 * it is a load-more, then asks FansPresenter. setFansDoctorList and setFansListError read those
 * two fields to decide whether to append, replace, or show the empty or error state. Follow taps
 * go through FavorPresenter. follow_success reads the row saved in click_position and posts a
 * V2EventFollow, and onEventFollow uses that event to update matching rows.
 */
package com.org.weiyilewen.module.mine.fans;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.V2PatientInfoBean;
import com.org.weiyilewen.model.event.EventPatientGroup;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.module.adapter.FansDoctorAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansDoctorFragment extends BaseFragment implements FansContract.IView, FavorContract.IView {
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;

    private FansDoctorAdapter fansAdapter;
    private FansPresenter presenter;
    private Dialog dialog_loading;
    /**
     * This is true while the pending request is a load-more. Both result callbacks read it to
     * choose between appending and replacing.
     */
    private boolean isLoadMore;
    /**
     * This is the page most recently requested, not the page confirmed as loaded; a failed
     * load-more rolls it back.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;
    private FavorPresenter favorPresenter;
    /**
     * This is the row of the last tap on an icon or follow button; follow_success reads it after
     * the presenter replies.
     */
    private int click_position;

    public static FansDoctorFragment getInstance() {
        return new FansDoctorFragment();
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // This reuses the layout of MyVideoFragment, which provides the same sl_pull and rv_my
        // ids.
        return R.layout.fragment_my_video;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initViewAndListener() {
        //初始化适配器
        fansAdapter = new FansDoctorAdapter(null);
        rv_my.setLayoutManager(new LinearLayoutManager(mContext));
        rv_my.setAdapter(fansAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both presenters must exist before getList runs, because getList calls presenter right
        // away.
        favorPresenter = new FavorPresenter(this);
        presenter = new FansPresenter(this);
        // A loading placeholder shows until the first page answers.
        EmptyListUtils.setAdapterLoading(fansAdapter, "");
        getList(1, false);
        // The dialog is built only once and then shared by the add and delete callbacks and by
        // onDestroy.
        if (dialog_loading == null) {
            dialog_loading = DialogUtils.dialog_loading(mContext, "");
        }
        initListener();
    }

    /**
     * 监听事件
     */
    private void initListener() {
        fansAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    // Pull-to-refresh is blocked during a load-more because both requests share
                    // pageNum and isLoadMore, and a refresh would overwrite them mid-request.
                    sl_pull.setEnabled(false);
                }
                // For example, after page 2 has loaded, pageNum is 2 and this asks for page 3.
                getList(pageNum + 1, true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are cleared before page 1 is reloaded, so a refresh never mixes stale
                // rows with new ones.
                fansAdapter.setList(null);
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        // Only taps on these two child views reach the listener below.
        fansAdapter.addChildClickViewIds(R.id.iv_icon, R.id.iv_follow);
        fansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (AntiShake.check(view.getId())) return;
                // The tapped row is saved so follow_success can read it later.
                click_position = position;
                V2DoctorInfo item = fansAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_icon:
                        // The profile opens only for a non-null item whose user type passes
                        // CommonFun.checkUserType.
                        if (item != null && CommonFun.checkUserType(item.getUserType())) {
                            Intent intent_other = new Intent(getActivity(), OtherInfoActivity.class);
                            intent_other.putExtra("select_index", 0);
                            intent_other.putExtra("user_id", item.getUserId());
                            intent_other.putExtra("userType",item.getUserType());
                            startActivity(intent_other);
                        }
                        break;
                    case R.id.iv_follow:
                        // A user who is not logged in is sent to the phone login screen instead of
                        // following.
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                        } else {
                            // The row's current follow state is passed in; the result comes back
                            // through follow_success.
                            favorPresenter.follow(view, item.isFollow(), item.getUserId(), "");
                        }
                        break;
                }
            }
        });
    }

    /**
     * 获取数据
     *
     * @param pageNum
     * @param isLoadMore
     */
    private void getList(int pageNum, boolean isLoadMore) {
        // Both fields are stored before the request is sent, so whichever callback answers knows
        // the page and the mode.
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        presenter.getFansDoctorList(pageNum, PAGE_SIZE);
    }


    @Override
    public void setFansDoctorList(V2DoctorInfoBean bean) {
        // Any successful answer turns pull-to-refresh back on after the load-more disabled it.
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() > 0) {
                if (isLoadMore) {
                    fansAdapter.addData(bean.getRecords());
                    fansAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    // A fresh first page turns paging back on, in case an earlier loadMoreEnd had
                    // switched it off.
                    fansAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    fansAdapter.setList(bean.getRecords());
                }
                // When pageNum reaches the total page count, paging stops. For example, with 3
                // pages and page 3 just loaded, no further load-more fires.
                if (bean.getPages() <= pageNum) {
                    fansAdapter.getLoadMoreModule().loadMoreEnd();
                }

        } else {
            // An empty load-more page means there is nothing more, so paging ends.
            if (isLoadMore) {
                fansAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                // An empty first page clears the list and shows the no-fans placeholder.
                fansAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(fansAdapter, "还没粉丝哦~", 5);
            }
        }
    }


    @Override
    public void setFansListError() {
        if (isLoadMore) {
            // getList had already advanced pageNum, so stepping it back makes the next load-more
            // retry the same page. For example, if page 3 fails, pageNum returns to 2 and a retry
            // asks for 3.
            pageNum--;
            if (sl_pull != null) {
                sl_pull.setEnabled(true);
            }
            fansAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            fansAdapter.setList(null);
            // A tap on the error view resets the list to loading and requests page 1 again.
            EmptyListUtils.setAdapterError(fansAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) return;
                    fansAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(fansAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    @Override
    public void addPatient(boolean hasPatient) {
        if (dialog_loading != null) {
            dialog_loading.dismiss();
        }
        if (hasPatient) {
            // A sticky post is kept by EventBus, so subscribers that register later still receive
            // it.
            EventBus.getDefault().postSticky(new EventPatientGroup(true));
        }
    }

    @Override
    public void deletePatient(boolean hasDelete) {
        if (dialog_loading != null) {
            dialog_loading.dismiss();
        }
        if (hasDelete) {
            // This behaves the same as addPatient: a successful delete posts a sticky
            // EventPatientGroup.
            EventBus.getDefault().postSticky(new EventPatientGroup(true));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPatientGroup(EventPatientGroup evenPatientGroup) {

    }


    @Override
    public void setFansPatientList(V2PatientInfoBean patientList) {

    }

    @Override
    public void setFansMAList(V2DoctorInfoBean maList) {

    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    @Override
    public void follow_success() {
        // click_position still points at the row that was tapped when the follow request was sent.
        V2DoctorInfo data = fansAdapter.getData().get(click_position);
        // At this point the row still holds its state from before the tap. If it was followed, the
        // toast reports a cancel and the event carries false.
        ToastUtils.show(data.isFollow() ? R.string.follow_cancel : R.string.follow_success);
        V2EventFollow eventFollow = new V2EventFollow(true);
        eventFollow.setFollow_status(data.isFollow() ? false : true);
        eventFollow.setUserId(data.getUserId());
        EventBus.getDefault().post(eventFollow);
    }

    @Override
    public void favor_success() {

    }

    /**
     * 关注点赞等状态修改
     *
     * @param event V2EventFollow
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow event) {
        // The event may come from another screen, so the row is found by the followed user and
        // rebound with the "notify" payload for a partial refresh.
        for (int i = 0; i < fansAdapter.getData().size(); i++) {
            V2DoctorInfo data = fansAdapter.getData().get(i);
            // Every row whose user id matches is updated, so duplicates of the same user all
            // change.
            if (data.getUserId() == event.getUserId()) {
                data.setFollow(event.isFollow_status());
                fansAdapter.notifyItemChanged(i, "notify");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so that a dialog still showing does not outlive the
        // fragment.
        if (dialog_loading != null) {
            dialog_loading.dismiss();
        }
    }
}
