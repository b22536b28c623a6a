/*
 * Lists pending requests of one kind, chosen by the type Intent extra: the group, friend, ma_from,
 * ma_to or team list. Pages of PAGE_SIZE rows are fetched through NoticePresenter, which answers
 * with getDPNoticeList or getNoticeListError. pageNum and isLoadMore, set by getList before each
 * request, tell those callbacks whether to replace the list or append to it. Accept and reject on
 * a row go to the presenter, whose answers docReview, setAgree and setRefuse mark the row at
 * selectIndex as agreed or not. EventApply events do the same for rows matching a user id, and the
 * list reloads from page 1 on every onResume and on pull-to-refresh.
 */
package com.org.weiyilewen.module.message.notice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2NoticeBean;
import com.org.weiyilewen.model.V2PatientInfo;
import com.org.weiyilewen.model.V2PatientInfoBean;
import com.org.weiyilewen.model.event.EventApply;
import com.org.weiyilewen.module.adapter.NewFriendAdapter;
import com.org.weiyilewen.module.message.NoticeContract;
import com.org.weiyilewen.module.message.NoticePresenter;
import com.org.weiyilewen.module.patient.detail.PatientDetailActivity;
import com.org.weiyilewen.module.patientenrollment.PatientEnrollmentActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的朋友
 */

public class LWNewFriendActivity extends BaseActivity implements NoticeContract.IView, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;
    @BindView(R.id.rv_notice)
    RecyclerView rv_notice;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    private static final int PAGE_SIZE = 10;

    /**
     * 1-based page last requested; it is stepped back by one when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * 0 group, 1 friend, 2 ma_from, 3 ma_to, 4 team; set from the Intent in initView and sent with
     * every list request.
     */
    private int type = 0;
    private NewFriendAdapter newFriendAdapter;
    private Dialog dialog_reject;

    private NoticePresenter noticePresenter;
    /**
     * Mode of the request in flight: true appends the page, false replaces the list.
     */
    private boolean isLoadMore;
    /**
     * Row that the presenter result callbacks update; -1 until a child click passes the debounce
     * check.
     */
    private int selectIndex = -1;
    /**
     * Row of the latest child click, recorded even when the debounce check then drops the click;
     * the reject dialog acts on this row.
     */
    private int select_position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    /**
     * Only positive pids are looked up. Every row whose userId equals the pid is updated, not just
     * the first; result true marks it agreed (1), false refused (0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventApply(EventApply eventApply) {
        if (0 < eventApply.getPid()) {
            List<V2PatientInfo> patientInfoList = newFriendAdapter.getData();
            for (int i = 0; i < patientInfoList.size(); i++) {
                if (eventApply.getPid() == patientInfoList.get(i).getUserId()) {
                    if (eventApply.isResult()) {
                        patientInfoList.get(i).setIsAgree(1);
                    } else {
                        patientInfoList.get(i).setIsAgree(0);
                    }
                    newFriendAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initView() {
        // The type extra must be present, since toString is called on it; a value outside the five
        // cases leaves type at its default 0.
        String type_intent = getIntent().getStringExtra("type").toString();
        switch (type_intent) {
            case "group": {
                this.type = 0;
                break;
            }
            case "friend": {
                this.type = 1;
                break;
            }
            case "ma_from": {
                this.type = 2;
                break;
            }
            case "ma_to": {
                this.type = 3;
                break;
            }
            case "team": {
                this.type = 4;
                break;
            }
        }

        fl_toolbar.setBackgroundColor(getColor(R.color.gray_f4f5f7));
        ImmersionBar.with(this).barColor(R.color.gray_f4f5f7).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        //设置标题
        tv_title.setText(type == 0 ? R.string.patient_add : type == 1 ? R.string.friend_add : type == 2 ? R.string.ma_from : R.string.ma_add);
        // The chained ternary gives types 3 and 4 the same title resource, so type 4 overwrites it
        // here.
        if (this.type == 4) {
            tv_title.setText("团队邀请");
        }

        // The adapter starts with no rows and is given the list type.
        newFriendAdapter = new NewFriendAdapter(null, this.type);
        rv_notice.setLayoutManager(new LinearLayoutManager(this));
        rv_notice.setAdapter(newFriendAdapter);
        System.out.println(this.type + "获取的type");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getList uses this presenter, so it has to exist before the first load in onResume.
        noticePresenter = new NoticePresenter(this, this);
        //设置空布局默认状态
        EmptyListUtils.setAdapterLoading(newFriendAdapter, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back, for example after returning from
        // PatientDetailActivity.
        getList(1, false);
    }

    private void getList(int page, boolean isLoadMore) {
        // Stored before the request so the asynchronous callbacks know which page arrived and
        // whether to append it.
        this.pageNum = page;
        this.isLoadMore = isLoadMore;
        noticePresenter.getNoticeList_time(pageNum, PAGE_SIZE, type);
    }

    @Override
    protected void initListener() {
        // A patient's application opens the patient's detail, which reports its review (EventApply).
        newFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the group list (type 0) opens a detail screen on a row tap.
            if (type == 0) {
                startActivity(new Intent(this, PatientDetailActivity.class)
                        .putExtra("pid", newFriendAdapter.getData().get(position).getUserId()).putExtra("whereCome", "patient_apply"));
            }
        });
        //添加上拉加载更多监听
        newFriendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is off while the next page loads; both list callbacks turn it
                // back on.
                if (null != sl_pull) {
                    sl_pull.setEnabled(false);
                }
                // Example: with pages 1 and 2 shown, pageNum is 2 and this requests page 3.
                getList(pageNum + 1, true);
            }
        });
        //设置刷新
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first means the list then holds page 1 only.
                newFriendAdapter.setList(null);
                getList(1, false);
            }
        });
        //刷新进度条颜色
        sl_pull.setColorSchemeResources(
                R.color.blue_4b93ff,
                R.color.blue_78aeff);
        // Only these three child ids reach the child click listener below.
        newFriendAdapter.addChildClickViewIds(R.id.tv_reject, R.id.tv_accept, R.id.tv_select);
        newFriendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the debounce check, unlike selectIndex, which is set only for
                // clicks that get through.
                select_position = position;
                if (AntiShake.check(view.getId())) {
                    return;
                }
                selectIndex = position;
                switch (view.getId()) {
                    case R.id.tv_accept://接受
                        V2PatientInfo patientInfo = newFriendAdapter.getData().get(select_position);
                        if (type == 2 || type == 3) {
                            // For ma lists, rows of userType 2, 4 or 5 are addressed by userId and
                            // any other by maId; e.g. userType 4 sends getUserId, userType 1 sends
                            // getMaId.
                            noticePresenter.maAgree(patientInfo.getUserType() == 2 || patientInfo.getUserType() == 4 || patientInfo.getUserType() == 5 ? patientInfo.getUserId() : patientInfo.getMaId(), type);
                        } else {
                            if (type == 0) {
                                // The group list reviews by the row's userId with its visitorId
                                // and a last argument of 0. Friend and team lists use the row's
                                // id, which must parse as a long, with the row's userId and a last
                                // argument of 1. Accept sends 1, while the reject path sends -1
                                // for group and 0 otherwise.
                                noticePresenter.docReview(patientInfo.getUserId(), 1, patientInfo.getRealName(), patientInfo.getVisitorId(), 0);
                            } else {
                                noticePresenter.docReview(Long.parseLong(patientInfo.getId()), 1, patientInfo.getRealName(), patientInfo.getUserId(), 1);
                            }
                        }
                        break;
                    case R.id.tv_reject://拒绝
                        // Built once and reused; its cancel and reject buttons call this
                        // activity's onClick, which finds the row through select_position.
                        if (dialog_reject == null) {
                            View view_layout = LayoutInflater.from(LWNewFriendActivity.this).inflate(R.layout.dialog_reject_apply_new_friend, null);
                            view_layout.findViewById(R.id.tv_dialog_cancel).setOnClickListener(LWNewFriendActivity.this);
                            view_layout.findViewById(R.id.tv_dialog_reject).setOnClickListener(LWNewFriendActivity.this);
                            dialog_reject = DialogUtils.dialog_base(LWNewFriendActivity.this, view_layout);
                        }
                        dialog_reject.show();
                        break;
                    case R.id.tv_select:
                        V2PatientInfo patientInfo1 = newFriendAdapter.getData().get(select_position);
                        System.out.println("湖区哦算u"+GsonUtils.toJson(patientInfo1));
                        // The tapped row is passed to PatientEnrollmentActivity as JSON under
                        // dataDTOs.
                        startActivity(new Intent(LWNewFriendActivity.this, PatientEnrollmentActivity.class).putExtra("dataDTOs", GsonUtils.toJson(patientInfo1)));
                        break;
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        // Serves the back button bound by @OnClick and the two reject-dialog buttons, which
        // register this activity as their listener.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                if (null != dialog_reject) {
                    dialog_reject.dismiss();
                }
                break;
            case R.id.tv_dialog_reject://拒绝
                if (null != dialog_reject) {
                    dialog_reject.dismiss();
                }
                // Rejects the row of the last child click; ma lists choose the id the same way as
                // accept does.
                V2PatientInfo patientInfo = newFriendAdapter.getData().get(select_position);
                if (type == 2 || type == 3) {
                    noticePresenter.maRefuse(patientInfo.getUserType() == 2 || patientInfo.getUserType() == 4 || patientInfo.getUserType() == 5 ? patientInfo.getUserId() : patientInfo.getMaId(), type);
                } else {
                    if (type == 0) {
                        noticePresenter.docReview(patientInfo.getUserId(), -1, "", patientInfo.getVisitorId(), 0);
                    } else {
                        noticePresenter.docReview(Long.parseLong(patientInfo.getId()), 0, patientInfo.getRealName(), patientInfo.getUserId(), 1);
                    }
                }
                break;
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    @Override
    public void getDPNoticeList(V2PatientInfoBean patientInfoBean) {
        if (null != sl_pull) {
            sl_pull.setEnabled(true);
        }
        // Non-empty page. Example: with getPages 3, page 3 is appended and loadMoreEnd then shows
        // the no-more state, while page 2 leaves load-more open.
        if (null != patientInfoBean && null != patientInfoBean.getRecords() && 0 < patientInfoBean.getRecords().size()) {
            //判断是否是加载更多
            if (isLoadMore) {
                newFriendAdapter.addData(patientInfoBean.getRecords());
                newFriendAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (null != sl_pull) {
                    sl_pull.setRefreshing(false);
                }
                // A fresh first page turns load-more back on, since an earlier last page may have
                // ended it.
                newFriendAdapter.getLoadMoreModule().setEnableLoadMore(true);
                newFriendAdapter.setList(patientInfoBean.getRecords());
            }
            //判断是否最后一页
            if (patientInfoBean.getPages() <= pageNum) {
                //禁用加载更多，并显示暂无更多
                newFriendAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // An empty next page only ends load-more; an empty first page clears the list and
            // shows the empty view.
            if (isLoadMore) {
                newFriendAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                //列表加载为空
                if (null != sl_pull) {
                    sl_pull.setRefreshing(false);
                }
                newFriendAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(newFriendAdapter, "", 5);
            }
        }
    }

    @Override
    public void getNoticeList(V2NoticeBean noticeBean) {

    }

    @Override
    public void getNoticeListError() {
        // Failure also turns pull-to-refresh back on, since it was off during a load-more.
        if (null != sl_pull) {
            sl_pull.setEnabled(true);
        }
        if (isLoadMore) {
            // Undoes the page step so the next load-more asks for the same page again; e.g. a
            // failed page 3 sets pageNum back to 2, and the retry requests 3.
            pageNum--;
            newFriendAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (null != sl_pull) {
                sl_pull.setRefreshing(false);
            }
            newFriendAdapter.setList(null);
            // Tapping the error view retries from page 1 and shows the loading state meanwhile.
            EmptyListUtils.setAdapterError(newFriendAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //多次点击 防抖 在指定时间内只会响应一次
                    if (AntiShake.check(view.getId())) {
                        return;
                    }
                    newFriendAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(newFriendAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    @Override
    public void readNotice() {

    }

    @Override
    public void clearSuccess() {

    }

    @Override
    public void docReview(boolean isAgree) {
        // Marks the row at selectIndex, which is the last row clicked through the debounce check,
        // with 1 if accepted and 0 otherwise.
        newFriendAdapter.getData().get(selectIndex).setIsAgree(isAgree ? 1 : 0);
        newFriendAdapter.notifyItemChanged(selectIndex);
    }

    /**
     * setAgree and setRefuse update the same row with the fixed values 1 and 0.
     */
    @Override
    public void setAgree() {
        newFriendAdapter.getData().get(selectIndex).setIsAgree(1);
        newFriendAdapter.notifyItemChanged(selectIndex);
    }

    @Override
    public void setRefuse() {
        newFriendAdapter.getData().get(selectIndex).setIsAgree(0);
        newFriendAdapter.notifyItemChanged(selectIndex);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the reject dialog, if one was ever built, so it does not outlive the activity.
        super.onDestroy();
        if (null != dialog_reject) {
            dialog_reject.dismiss();
        }
    }
}
