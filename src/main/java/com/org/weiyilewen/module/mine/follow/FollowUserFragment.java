/*
 * Shows a paged list of followed users, fetched ten rows at a time through
 * FollowPresenter.getFollowUserList, with pull-to-refresh and scroll-to-load-more. Tapping a row's
 * avatar opens a profile, and its follow button toggles following through FavorPresenter. getList
 * records the requested page and whether the reply appends, and setFollowDoctorList and
 * setFollowListError rely on those fields, so only one list request should be pending at a time.
 * The row for follow_success is found by the position saved at tap time. The change then spreads
 * through a posted V2EventFollow, which onEventFollow applies to every row with that user id.
 */
package com.org.weiyilewen.module.mine.follow;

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
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.model.V2BBSInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.event.EventPatientGroup;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.module.adapter.FollowUserAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowUserFragment extends BaseFragment implements FollowContract.IView, FavorContract.IView {
    /**
     * Rows per request and the size sent to the server, so pages are counted in units of ten rows.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;
    /**
     * Page of the last request, set before sending and stepped back when a next page fails. When
     * a successful reply arrives it equals the page received. Starts at 1.
     */
    private int pageNum = 1;
    /**
     * True while the pending request appends a next page, false while it replaces the list; both
     * reply callbacks branch on it.
     */
    private boolean isLoadMore;
    private FollowUserAdapter followAdapter;
    private FavorPresenter favorPresenter;
    private Dialog dialog_loading;
    private FollowPresenter presenter;
    /**
     * Position of the last tapped child view. follow_success reads the row here.
     */
    private int click_position;

    public static FollowUserFragment getInstance(){
        return new FollowUserFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected void initViewAndListener() {
        favorPresenter = new FavorPresenter(this);
        presenter = new FollowPresenter(this);
        // Starts empty; rows arrive only through setFollowDoctorList.
        followAdapter = new FollowUserAdapter(null);
        rv_my.setLayoutManager(new LinearLayoutManager(mContext));
        rv_my.setAdapter(followAdapter);
        followAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh stays off while the next page loads, so a refresh cannot
                // overwrite pageNum and isLoadMore before the reply arrives; both reply callbacks
                // turn it back on.
                if (sl_pull != null) sl_pull.setEnabled(false);
                // Requests the page after the last one loaded: pageNum 2 asks for page 3 in append
                // mode.
                getList(pageNum + 1, true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows first, then reloads page 1 as a replace.
                followAdapter.setList(null);
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        followAdapter.addChildClickViewIds(R.id.iv_icon,R.id.iv_follow);
        followAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns at once when AntiShake.check reports that this tap on the view id should
                // be ignored.
                if (AntiShake.check(view.getId())) return;
                // Saved before the switch, so a profile tap also moves the position that a later
                // follow_success reads.
                click_position = position;
                V2DoctorInfo item = followAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.iv_icon:
                        //进入用户信息
                        if (item != null && CommonFun.checkUserType(item.getUserType())){
                            Intent intent = new Intent(getActivity(), OtherInfoActivity.class);
                            intent.putExtra("select_index",0);
                            intent.putExtra("user_id",item.getUserId());
                            intent.putExtra("userType",item.getUserType());
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_follow:
                        // Toggling needs the login flag in SPUtils; without it the user goes to
                        // phone login and no request is sent.
                        if (!SPUtils.getInstance().getBoolean("isLogin")){
                            //用户未登录  直接进入登录
                            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                            return;
                        }
                        // Sends the current flag so the presenter can tell follow from unfollow;
                        // the row's own flag changes only when the V2EventFollow arrives.
                        favorPresenter.follow(view,item.isFollow(),item.getUserId(),"");
                        break;
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first page loads in replace mode.
        getList(1, false);
        if (dialog_loading == null) {
            dialog_loading = DialogUtils.dialog_loading(mContext, "");
        }
    }

    private void getList(int current, boolean isLoadMore) {
        // Set before the request so the reply callback knows which page and mode it answers.
        pageNum = current;
        this.isLoadMore = isLoadMore;
        presenter.getFollowUserList(current,PAGE_SIZE);
    }

    //医生
    @Override
    public void setFollowDoctorList(V2DoctorInfoBean v2DoctorInfoBean) {
        // Turns the refresh gesture back on after onLoadMore switched it off.
        if (sl_pull != null) sl_pull.setEnabled(true);
        // A null bean, null records and an empty page all count as no data.
        if (v2DoctorInfoBean == null || v2DoctorInfoBean.getRecords() == null || v2DoctorInfoBean.getRecords().size() <= 0) {
            if (isLoadMore) {
                // Nothing more to append, so the footer shows the end of the list and stops
                // loading.
                followAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                //没有数据   根据需要是否显示空布局
                if (sl_pull != null)sl_pull.setRefreshing(false);
                followAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(followAdapter, "\u8fd8\u6ca1\u5173\u6ce8\u54e6~", 5);
            }
        } else {
            if (isLoadMore) {
                followAdapter.addData(v2DoctorInfoBean.getRecords());
                followAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null)sl_pull.setRefreshing(false);
                // Turns load-more on for the fresh list, since an earlier loadMoreEnd may have
                // ended it.
                followAdapter.getLoadMoreModule().setEnableLoadMore(true);
                followAdapter.setList(v2DoctorInfoBean.getRecords());
            }
            // getPages is the page count in the reply: with 2 pages, a reply for page 2 ends
            // load-more and one for page 1 leaves it running.
            if (v2DoctorInfoBean.getPages() <= pageNum) {   //已到最后一页  就不显示加载更多

                followAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    //社区  暂时先不用
    @Override
    public void setFollowBBSList(V2BBSInfoBean v2BBSInfoBean) {

    }

    @Override
    public void setFollowListError() {
        if (sl_pull != null) sl_pull.setEnabled(true);
        if (isLoadMore){
            // Steps back so the retry asks for the same page: a failed page 4 leaves pageNum at 3,
            // and the next load requests 4 again.
            pageNum--;
            followAdapter.getLoadMoreModule().loadMoreFail();
        }else {
            if (sl_pull != null)sl_pull.setRefreshing(false);
            // A failed first page or refresh clears the rows and shows the error view in their
            // place.
            followAdapter.setList(null);
            EmptyListUtils.setAdapterError(followAdapter,"");
        }
    }

    @Override
    public void follow_success() {
        // The flag on this row is still the value from before the request, since nothing in this
        // class changes it until onEventFollow runs.
        V2DoctorInfo doctorInfo = followAdapter.getData().get(click_position);
        // A followed row means the request was an unfollow: isFollow true shows follow_cancel and
        // the event carries false.
        ToastUtils.show(doctorInfo.isFollow() ? R.string.follow_cancel : R.string.follow_success);
        V2EventFollow eventFollow = new V2EventFollow(true);
        eventFollow.setFollow_status(!doctorInfo.isFollow());
        eventFollow.setUserId(doctorInfo.getUserId());
        // Subscribers such as onEventFollow below use the user id and new status to update their
        // rows.
        EventBus.getDefault().post(eventFollow);
    }

    @Override
    public void favor_success() {

    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    public void isFollow(boolean follow) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow event) {
        // The event may come from another screen, so the row is found by the followed user.
        for (int i = 0; i < followAdapter.getData().size(); i++) {
            V2DoctorInfo doctorInfo = followAdapter.getData().get(i);
            // Every row with that user id is updated, not just the first one.
            if (doctorInfo.getUserId() == event.getUserId()) {
                doctorInfo.setFollow(event.isFollow_status());
                // The payload lets the adapter rebind only part of the row instead of redrawing it
                // whole.
                followAdapter.notifyItemChanged(i, "notify");
            }
        }
    }

    @Override
    public void setCommunityResult(boolean isJoin, int position) {

    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPatientGroup(EventPatientGroup messageEvent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog_loading != null) {
            // Dismisses the loading dialog so it does not stay attached to a window that is going
            // away.
            dialog_loading.dismiss();
        }
    }
}
