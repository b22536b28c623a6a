/*
 * Shows the signed-in user's system notifications as a paged list, with pull-to-refresh, load-more
 * and a clear-all action, and opens a screen chosen from a tapped notification's custom params.
 * getList stores the requested page and whether it is a load-more in fields, then asks
 * NoticePresenter for the page. The presenter's callbacks, getNoticeList and getNoticeListError,
 * read those fields to decide whether to append rows or replace the list. A tapped item is kept in
 * selectBean so that readNotice can mark that row read once the server confirms. A successful
 * clear-all and an MA refresh event both reload page 1.
 */
package com.org.weiyilewen.module.message.notice;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.RZCallback;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2NoticeBean;
import com.org.weiyilewen.model.V2PatientInfoBean;
import com.org.weiyilewen.model.event.V2EventMaRefresh;
import com.org.weiyilewen.module.adapter.NoticeAdapter;
import com.org.weiyilewen.module.ma.DoctorApplyActivity;
import com.org.weiyilewen.module.ma.MaApplyActivity;
import com.org.weiyilewen.module.message.NoticeContract;
import com.org.weiyilewen.module.message.NoticePresenter;
import com.org.weiyilewen.module.message.detail.MessageDetailActivity;
import com.org.weiyilewen.module.message.pass.PassBean;
import com.org.weiyilewen.module.mine.consultation.CaseConsultationOpenedActivity;
import com.org.weiyilewen.module.project.cases.CaseWebViewActivity;
import com.org.weiyilewen.module.project.recordss.ResearchDetailsActivity;
import com.org.weiyilewen.module.project.research.ResearchWebViewActivity;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements NoticeContract.IView so NoticePresenter can report results back here, and
 * View.OnClickListener for the bound back and clear-all buttons.
 */
public class SystemNoticeActivity extends BaseActivity implements NoticeContract.IView, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_notice)
    RecyclerView rv_notice;
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Page number of the latest request, starting at 1. Load-more moves it forward before the
     * request, and a failed load-more moves it back; getNoticeList compares it with the total page
     * count to stop paging.
     */
    private int pageNum = 1;
    /**
     * Number of records asked for in each page request.
     */
    private static final int PAGE_SIZE = 10;
    private NoticeAdapter noticeAdapter;
    /**
     * Set by getList before each request; the response handlers use it to choose between appending
     * rows and replacing the list.
     */
    private boolean isLoadMore;
    private NoticePresenter noticePresenter;
    /**
     * Last tapped notification, kept so readNotice can update that row after the mark-read request
     * succeeds.
     */
    private V2NoticeBean.NotificationBean selectBean;
    /**
     * Filled by the getDoctorInfo responses and handed to CommonFun.setDoctorInfo in gotoRZ.
     */
    public V2DoctorInfo doctorInfo;

    /**
     * The clear-all confirmation dialog; showDelDialog dismisses it and builds a new one on each
     * call.
     */
    private Dialog mDdialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initView() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("清除全部");
        tv_title.setText(R.string.message_system);
        fl_toolbar.setBackgroundColor(getColor(R.color.gray_f4f5f7));
        ImmersionBar.with(this)
                .barColor(R.color.gray_f4f5f7)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true).init();

        // Starts with no data; rows arrive later through setList or addData in getNoticeList.
        noticeAdapter = new NoticeAdapter(null);
        rv_notice.setLayoutManager(new LinearLayoutManager(this));
        rv_notice.setAdapter(noticeAdapter);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        noticePresenter = new NoticePresenter(this, this);
        // Shows a loading placeholder until the first page answers.
        EmptyListUtils.setAdapterLoading(noticeAdapter, "");
        getList(1, false);
    }

    /**
     * The page and mode are stored before the request because the presenter callbacks have no
     * other way to tell which request they answer. For example, after page 2 is shown, load-more
     * calls getList(3, true).
     */
    private void getList(int pageIndex, boolean update) {
        pageNum = pageIndex;
        isLoadMore = update;
        noticePresenter.getNoticeList(pageIndex, PAGE_SIZE);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is disabled while a load-more request runs, so a refresh cannot replace
        // the list mid-append; both response handlers enable it again.
        noticeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                getList(pageNum + 1, true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before page 1 is requested, so the response starts from a
                // blank adapter.
                noticeAdapter.setList(null);
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        noticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Routing tries the custom-param cases in order, and only the first one that
                // matches runs; with no custom params, only the plain title/message detail can
                // open.
                V2NoticeBean.NotificationBean notificationBean = noticeAdapter.getData().get(position);
                selectBean = notificationBean;
                // Also hands the tapped item to PassBean's static setter before any screen opens.
                PassBean.setDataDTO(notificationBean);
                // A mark-read request is sent only for items whose readStatus is 0; readNotice
                // then updates the local copy.
                if (notificationBean.getReadStatus() == 0) noticePresenter.setNoticeRead(String.valueOf(notificationBean.getId()));
                if (notificationBean.getCustomParams() != null) {
                    System.out.println(notificationBean.getCustomParams().getProjectType() + "活动祭祀啊" +
                            notificationBean.getCustomParams().getProjectId());
                    // A positive postId takes precedence over every other field. categoryId 1, 2,
                    // 4 and 3 pick news, video, live-result video and forum detail; any other
                    // categoryId opens nothing.
                    if (notificationBean.getCustomParams().getPostId() > 0) {
                        if (notificationBean.getCustomParams().getCategoryId() == 1) {
                            CommonFun.gotoNewsDetail("message_system", notificationBean.getCustomParams().getPostId());
                        } else if (notificationBean.getCustomParams().getCategoryId() == 2) {
                            CommonFun.gotoVideoDetail("message_system_result", notificationBean.getCustomParams().getPostId(), -1, "", -1, -1, -1);

                        } else if (notificationBean.getCustomParams().getCategoryId() == 4) {
                            CommonFun.gotoVideoDetail("message_system_live_result", notificationBean.getCustomParams().getPostId(), -1, "", -1, -1, -1);

                        } else if (notificationBean.getCustomParams().getCategoryId() == 3) {
                            CommonFun.gotoBBSContentDetail(notificationBean.getCustomParams().getPostId());

                        }

                    } else if (notificationBean.getCustomParams().getProjectId() > 0 && (notificationBean.getCustomParams().getProjectType() == 1 || notificationBean.getCustomParams().getProjectType() == 3)) {
                        //项目
                        System.out.println(notificationBean.getCustomParams().getProjectId());

                        Intent intent = new Intent(App.mContext, ResearchWebViewActivity.class);
                        intent.putExtra("projectId", "" + notificationBean.getCustomParams().getProjectId());
                        startActivity(intent);
                    } else if (notificationBean.getCustomParams().getIllnessId() > 0 && notificationBean.getCustomParams().getProjectType() == 2) {
                        //病例

                        Intent intent = new Intent(App.mContext, CaseWebViewActivity.class);
                        intent.putExtra("caseId", "" + notificationBean.getCustomParams().getIllnessId());
                        startActivity(intent);

                    } else if (notificationBean.getCustomParams().getProjectId() > 0 && notificationBean.getCustomParams().getProjectType() == 4) {
                        //临床会议
                        Intent intent = new Intent(App.mContext, ResearchDetailsActivity.class);
                        intent.putExtra("projectId", "" + notificationBean.getCustomParams().getProjectId());
                        intent.putExtra("type", "" + notificationBean.getCustomParams().getProjectType());
                        intent.putExtra("signedState", notificationBean.getCustomParams().getConferenceType());
                        startActivity(intent);

                    } else if (notificationBean.getCustomParams().getMaNotice() != null) {
                        if ("maMeetingReport".equals(notificationBean.getCustomParams().getMessageType())) {

                            Intent intent = new Intent(App.mContext, WebViewActivity.class);
                            // The URL is the notification's link with the stored token string
                            // appended directly to it.
                            intent.putExtra("url", notificationBean.getCustomParams().getLink() + SPUtils.getInstance().getString("token"));
                            intent.putExtra("canGoBack", true);

                            startActivity(intent);
                        } else {
                            if (notificationBean.getCustomParams().getMaId() > 0) {
                                //MA申请
                                Intent intent = new Intent(App.mContext, MaApplyActivity.class);
                                intent.putExtra("maId", notificationBean.getCustomParams().getMaId());
                                intent.putExtra("maApplyStatus", notificationBean.getMaApplyStatus());
                                startActivity(intent);
                            } else if (notificationBean.getCustomParams().getUserId() > 0) {
                                //医生申请
                                Intent intent = new Intent(App.mContext, DoctorApplyActivity.class);
                                intent.putExtra("userId", notificationBean.getCustomParams().getUserId());
                                intent.putExtra("userType", notificationBean.getCustomParams().getUserType());
                                intent.putExtra("maApplyStatus", notificationBean.getMaApplyStatus());
                                startActivity(intent);
                            }
                        }

                    } else if (notificationBean.getCustomParams().getVerification() == 2 || notificationBean.getCustomParams().getVerification() == 3) {
                        getDoctorInfo(notificationBean);
                    } else if (notificationBean.getCustomParams().getIsMaManngerService() != null ||
                            notificationBean.getCustomParams().getIsCaseManagerService() != null) {
                        Intent intent = new Intent(App.mContext, CaseConsultationOpenedActivity.class);
                        // status stays 0 unless one of the two fields parses as an int.
                        // isMaManngerService is tried first. If parsing it throws, which
                        // Integer.parseInt does for null or non-numeric text, isCaseManagerService
                        // is tried. Example: a null first field and "1" in the second give status
                        // 1.
                        int status=0;
                        try {
                            status=Integer.parseInt(notificationBean.getCustomParams().getIsMaManngerService());
                        }catch (Exception e){
                            try {
                                status=Integer.parseInt(notificationBean.getCustomParams().getIsCaseManagerService());
                            } catch (Exception ignored) {
                            }
                        }
                        intent.putExtra("status",status);
                        startActivity(intent);
                    } else {
                        // Last resort: the plain detail screen opens only if the title or message
                        // is non-empty; otherwise the tap only marks the item read.
                        if (!TextUtils.isEmpty(notificationBean.getTitle()) || !TextUtils.isEmpty(notificationBean.getMessage())) {
                            Intent intent = new Intent(App.mContext, MessageDetailActivity.class);
                            intent.putExtra("title", notificationBean.getTitle());
                            intent.putExtra("content", notificationBean.getMessage());
                            startActivity(intent);
                        }
                    }
                } else {
                    // Without custom params, the same title/message rule decides whether the
                    // detail screen opens.
                    if (!TextUtils.isEmpty(notificationBean.getTitle()) || !TextUtils.isEmpty(notificationBean.getMessage())) {
                        Intent intent = new Intent(App.mContext, MessageDetailActivity.class);
                        intent.putExtra("title", notificationBean.getTitle());
                        intent.putExtra("content", notificationBean.getMessage());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * The stored user_type picks the profile endpoint. Types 2, 7 and 8 append the stored user_id
     * to the URL, while 4 or 5 and 6 do not. Any other type sends no request. Each success stores
     * doctorInfo and calls gotoRZ with its auditStatus, or 0 when the data or status is missing.
     * onError does nothing, so a failed request opens no screen.
     */
    public void getDoctorInfo(V2NoticeBean.NotificationBean notificationBean) {
        if (SPUtils.getInstance().getInt("user_type") == 2) {
            //请求
            OkGoUtils.get(this, GlobalConstants.GET_DOCTOR_INFO + SPUtils.getInstance().getLong("user_id"), null, new GsonDialogCallback<Results<V2DoctorInfo>>(this, false, "") {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            // Overwrites doctorInfo with the latest response; gotoRZ reads this
                            // field, not the parameter.
                            doctorInfo = response.body().getData();
                            if (doctorInfo != null && doctorInfo.getAuditStatus() != null) {
                                gotoRZ(doctorInfo.getAuditStatus());

                            } else {
                                //去实名认证
                                gotoRZ(0);
                            }
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {

                        }
                    }
            );
        } else if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
            //请求
            OkGoUtils.get(this, GlobalConstants.GET_ORG_INFO, null, new GsonDialogCallback<Results<V2DoctorInfo>>(this, false, "") {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            doctorInfo = response.body().getData();
                            if (doctorInfo != null && doctorInfo.getAuditStatus() != null) {
                                gotoRZ(doctorInfo.getAuditStatus());

                            } else {
                                //去实名认证
                                gotoRZ(0);
                            }
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {

                        }
                    }
            );
        } else if (SPUtils.getInstance().getInt("user_type") == 6) {
            //MA
            OkGoUtils.get(this, GlobalConstants.GET_MA_INFO, null, new GsonDialogCallback<Results<V2DoctorInfo>>(this, false, "") {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            doctorInfo = response.body().getData();
                            if (doctorInfo != null && doctorInfo.getAuditStatus() != null) {
                                gotoRZ(doctorInfo.getAuditStatus());

                            } else {
                                //去实名认证
                                gotoRZ(0);
                            }
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {

                        }
                    }
            );
        } else if (SPUtils.getInstance().getInt("user_type") == 7) {
            OkGoUtils.get(this, GlobalConstants.GET_STUDENT_INFO + SPUtils.getInstance().getLong("user_id"), null, new GsonDialogCallback<Results<V2DoctorInfo>>(this, false, "") {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            doctorInfo = response.body().getData();
                            if (doctorInfo != null && doctorInfo.getAuditStatus() != null) {
                                gotoRZ(doctorInfo.getAuditStatus());

                            } else {
                                //去实名认证
                                gotoRZ(0);
                            }
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {

                        }
                    }
            );
        } else if (SPUtils.getInstance().getInt("user_type") == 8) {
            OkGoUtils.get(this, GlobalConstants.GET_CM_INFO + SPUtils.getInstance().getLong("user_id"), null, new GsonDialogCallback<Results<V2DoctorInfo>>(this, false, "") {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            doctorInfo = response.body().getData();
                            if (doctorInfo != null && doctorInfo.getAuditStatus() != null) {
                                gotoRZ(doctorInfo.getAuditStatus());

                            } else {
                                //去实名认证
                                gotoRZ(0);
                            }
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {

                        }
                    }
            );
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View v) {
        // When AntiShake.check reports a repeated click on the same id, the click is ignored.
        if (AntiShake.check(v.getId())) {  //判断是否多次点击

        } else {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_right:
                    // With an empty list a toast is shown instead of the confirmation dialog.
                    if (null != noticeAdapter && noticeAdapter.getData().size() <= 0) {
                        ToastUtils.show("无系统数据无需清除");
                    } else {
                        showDelDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Builds the confirmation from the standard dialog layout. Any earlier dialog is dismissed
     * first, so only one is open at a time. Confirm asks the presenter to clear and closes the
     * dialog; the list reloads only when clearSuccess is called.
     */
    private void showDelDialog() {
        if (mDdialog != null) {
            mDdialog.dismiss();
            mDdialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        View mv_dialog_line = view.findViewById(R.id.v_line);
        title.setText("清除全部");
        content.setText("点击确认后，将清空您的通知消息");
        tv_cancel.setText("取消");
        tv_sure.setText("确认");
        tv_sure.setTextColor(Color.parseColor("#EB5757"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the list is left unchanged.
                mDdialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is not touched here; it reloads from clearSuccess once the presenter
                // reports success.
                noticePresenter.clearReaded(0);
                mDdialog.dismiss();
            }
        });
        mDdialog = DialogUtils.initDialog_custom_2(this, view);
        mDdialog.show();
    }

    /**
     * Handles a page of results. A non-empty page is appended (load-more) or replaces the list
     * (refresh or first load). Paging then ends once the total page count is at most pageNum; for
     * example, pages 3 with pageNum 3 calls loadMoreEnd. An empty page ends paging on load-more,
     * or shows the empty view on refresh.
     */
    @Override
    public void getNoticeList(V2NoticeBean noticeDetailBean) {
        if (sl_pull != null) {
            // Undoes the disable done by onLoadMore.
            sl_pull.setEnabled(true);
        }
        if (noticeDetailBean != null && noticeDetailBean.getRecords() != null && noticeDetailBean.getRecords().size() > 0) {
            if (isLoadMore) {
                noticeAdapter.addData(noticeDetailBean.getRecords());
                noticeAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                // Load-more is enabled again, so a refreshed first page can page onward after an
                // earlier page run reached its end.
                noticeAdapter.getLoadMoreModule().setEnableLoadMore(true);
                noticeAdapter.setList(noticeDetailBean.getRecords());
            }
            if (noticeDetailBean.getPages() <= pageNum) {
                noticeAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (isLoadMore) {
                noticeAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                noticeAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(noticeAdapter, "暂时还没有通知哦~", 3);
            }
        }
    }

    @Override
    public void setAgree() {

    }

    @Override
    public void setRefuse() {

    }

    @Override
    public void docReview(boolean isPass) {

    }

    /**
     * Handles a failed page request. On load-more, pageNum is stepped back so a retry asks for the
     * same page: a failed request for page 3 leaves pageNum at 2, and the next load-more asks for
     * 3 again. On refresh, the list is cleared and an error view is shown that reloads page 1 when
     * tapped.
     */
    @Override
    public void getNoticeListError() {
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (isLoadMore) {
            pageNum--;
            noticeAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            noticeAdapter.setList(null);
            EmptyListUtils.setAdapterError(noticeAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps on the error view within AntiShake's check are ignored, so
                    // repeated taps do not each start a request.
                    if (AntiShake.check(v.getId())) {  //判断是否多次点击
                        return;
                    }
                    noticeAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(noticeAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    @Override
    public void getDPNoticeList(V2PatientInfoBean patientInfoBean) {

    }

    /**
     * Called by the presenter after a mark-read request succeeds. It sets readStatus 1 on the
     * remembered item and redraws only that row. indexOf gives -1 if the item is no longer in the
     * list, for example after a refresh, and then nothing is redrawn.
     */
    @Override
    public void readNotice() {
        if (selectBean == null) {
            return;
        }
        selectBean.setReadStatus(1);
        int index = noticeAdapter.getData().indexOf(selectBean);
        if (index >= 0) {
            noticeAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void clearSuccess() {
        // Reloads page 1 as a fresh list after the server has cleared the notifications.
        getList(1, false);
    }


    /**
     * Stores doctorInfo in CommonFun before CommonFun.gotoRZ runs, then passes an RZCallback that
     * does nothing on its result.
     */
    private void gotoRZ(int auditStatus) {

        CommonFun.setDoctorInfo(doctorInfo);
        CommonFun.gotoRZ(auditStatus, new RZCallback() {
            @Override
            public void onResult() {
            }
        });
    }

    /**
     * Delivered on the main thread, so it can reload page 1 and touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMaRefresh(V2EventMaRefresh bean) {
        getList(1, false);
    }
}
