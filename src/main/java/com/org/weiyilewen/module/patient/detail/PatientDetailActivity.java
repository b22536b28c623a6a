/*
 * Loads one patient's profile by the pid from the launching intent and lets the doctor chat with,
 * call, report or delete the patient, or change the patient's IM groups. initView reads the mode
 * and pid, initData creates the presenters and requests the details, and the presenters answer
 * through the IView callbacks below, which fill the views and the shared patientInfo field. Chat
 * and delete first pass through isImLogin, which falls back to an IM login or the phone-input
 * screen. The group list and the delete confirmation are dialogs built on first use and then
 * reused; the delete button stays locked for a five-second countdown.
 */
package com.org.weiyilewen.module.patient.detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.V2NoticeBean;
import com.org.weiyilewen.model.V2PatientInfo;
import com.org.weiyilewen.model.V2PatientInfoBean;
import com.org.weiyilewen.model.event.EventApply;
import com.org.weiyilewen.model.event.EventPatientGroup;
import com.org.weiyilewen.module.adapter.GroupIMDialogAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.message.NoticeContract;
import com.org.weiyilewen.module.message.NoticePresenter;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.module.mine.fans.FansContract;
import com.org.weiyilewen.module.mine.fans.FansPresenter;
import com.org.weiyilewen.module.report.ReportActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one patient's details, opened either from a patient application (whereCome
 * "patient_apply") or from the patient list; the mode decides which buttons show. The fans and
 * notice view interfaces let their presenters be built with this activity; only deletePatient
 * and docReview (an application approved) react here.
 */
public class PatientDetailActivity extends BaseActivity implements PatientDetailContract.IView, View.OnClickListener,
        FansContract.IView, NoticeContract.IView {


    @BindView(R.id.tv_back_title)
    TextView tv_back_title;
    private NoticePresenter noticePresenter;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.tv_arae)
    TextView tv_arae;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_goto_message)
    TextView tv_goto_message;


    @BindView(R.id.tv_delete_patient_from_list)
    TextView tv_delete_patient_from_list;


    private PermissionUtil permissionUtil;
    private PatientDetailPresenter detailPresenter;
    /**
     * Patient id from the intent, or 0 if it is absent; it is used for the detail request, the
     * approval call and the report screen.
     */
    private long pid;
    private String whereCome;

    private Dialog dialog_group_im_list, dialog_delete_patient;
    private RecyclerView mListView;
    private GroupIMDialogAdapter imDialogAdapter;

    /**
     * Set by setPatientDetail and null until the detail request succeeds; the group, chat and
     * delete actions read it.
     */
    private V2PatientInfo patientInfo;

    private FansPresenter fansPresenter;

    /**
     * Taken from the loaded profile and dialled by call_phone.
     */
    private String phoneNum;

    private CountDownTimer countDownTimer;
    private TextView tv_delete_patient;

    /**
     * Row last tapped in the group dialog; the invite and kick success callbacks update this row.
     */
    private int im_group_click_position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_detail;
    }


    @Override
    protected void initView() {
        permissionUtil = new PermissionUtil(this);
        whereCome = getIntent().getStringExtra("whereCome");
        // Both modes read pid the same way and differ only in titles and button visibility; in
        // list mode the chat button is hidden.
        if ("patient_apply".equals(whereCome)) {
            tv_back_title.setText(R.string.patient_add);
            tv_goto_message.setText(R.string.patient_apply_pass);
            tv_delete_patient_from_list.setVisibility(View.GONE);
            pid = getIntent().getLongExtra("pid", 0);
        } else {
            tv_back_title.setText(R.string.patient_info);
            tv_goto_message.setText(R.string.chat);
            tv_goto_message.setVisibility(View.GONE);
            tv_delete_patient_from_list.setVisibility(View.VISIBLE);
            pid = getIntent().getLongExtra("pid", 0);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        detailPresenter = new PatientDetailPresenter(this, this);
        detailPresenter.getPatientDetail(String.valueOf(pid), true);
        fansPresenter = new FansPresenter(this);
        noticePresenter = new NoticePresenter(this, this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.tv_back_title, R.id.ll_group_chat, R.id.ll_phone, R.id.tv_delete_patient_from_list, R.id.tv_goto_message, R.id.rl_report})
    public void onClick(View view) {
        // AntiShake.check filters repeated taps on the same view id. The dialog buttons registered
        // in delete_patient_form_list and dialog_group_im also arrive here, so they go through the
        // same filter.
        if (!AntiShake.check(view.getId())) {
            switch (view.getId()) {
                case R.id.tv_back_title:
                    finish();
                    break;
                case R.id.tv_goto_message:
                    if (OtherUtils.isFastClick()) {
                        return;
                    }
                    // Chat opens when whereCome is "patient_detail"; in apply mode this button
                    // approves the application, and docReview reports the result.
                    if ("patient_detail".equals(whereCome)) {
                        isImLogin("message");
                    } else if ("patient_apply".equals(whereCome)) {
                        noticePresenter.docReview(pid, 1, "", pid, 0);
                    }
                    break;
                case R.id.ll_phone:
                    call_phone();
                    break;
                case R.id.tv_delete_patient_from_list:
                    isImLogin("del_patient");
                    break;
                case R.id.ll_group_chat:
                    if (OtherUtils.isFastClick()) {
                        return;
                    }
                    // The presenter answers through getGroupIm with the list of groups.
                    detailPresenter.getGroupIm();
                    break;

                case R.id.view_dismiss_im:
                    if (dialog_group_im_list != null) {
                        dialog_group_im_list.dismiss();
                    }
                    break;

                // Confirm button of the delete dialog, which is enabled once the countdown
                // finishes. The timer is cancelled and the removal goes to the fans presenter,
                // whose result arrives in deletePatient.
                case R.id.tv_delete_patient:
                    if (dialog_delete_patient != null) {
                        dialog_delete_patient.dismiss();
                    }
                    stopTimer();
                    // Without loaded details there is no user id, so nothing is sent.
                    if (patientInfo != null) {
                        fansPresenter.deletePatient(patientInfo.getUserId());
                    }
                    break;
                case R.id.tv_cancel:
                    stopTimer();
                    if (dialog_delete_patient != null) {
                        dialog_delete_patient.dismiss();
                    }
                    break;

                case R.id.rl_report:
                    Intent intent = new Intent(this, ReportActivity.class);
                    // The pid is passed as the id of the user being reported.
                    intent.putExtra("userId", pid);
                    intent.putExtra("onlyUser", true);
                    startActivity(intent);
                    break;

            }
        }
    }

    private void call_phone() {
        // Without CALL_PHONE, the permission helper is asked for it and nothing is dialled.
        if (AndPermission.hasPermissions(this, new String[]{"android.permission.CALL_PHONE"})) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        } else {
            permissionUtil.setPhonePermission(1);
        }
    }


    private void isImLogin(String style) {
        // There are three outcomes: without an app login the phone-input screen opens; with an app
        // login but no IM user, an IM login is tried first; only with both does the requested
        // action run.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            if (TUILogin.getLoginUser() != null) {
                if ("message".equals(style)) {
                    go_to_message();
                } else if ("del_patient".equals(style)) {
                    delete_patient_form_list();
                }
            } else {
                loginIm(style, 0);
            }
        } else {
            startActivity(new Intent(this, InputPhoneActivity.class));
        }
    }

    private void delete_patient_form_list() {
        // The dialog and its button are inflated once; later calls reuse them and only restart the
        // countdown.
        if (dialog_delete_patient == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_patient, null);
            tv_delete_patient = (TextView) view.findViewById(R.id.tv_delete_patient);
            tv_delete_patient.setOnClickListener(this);
            View tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);
            dialog_delete_patient = DialogUtils.dialog_base(this, view);
        }
        // The countdown starts before the dialog is shown, so the confirm button is locked from
        // the moment the dialog opens.
        startTimer();
        dialog_delete_patient.show();
    }

    private void go_to_message() {
        String targetId = String.valueOf(patientInfo.getUserId());
        // The chat title is the real name, or the user id string when the real name is empty.
        String nickName = TextUtils.isEmpty(patientInfo.getRealName()) ? targetId :
                !TextUtils.isEmpty(patientInfo.getRealName()) ? patientInfo.getRealName() : patientInfo.getNickName();

        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", String.valueOf(patientInfo.getUserId()));
        bundle.putString("chatName", nickName);
        bundle.putBoolean("isTopChat", false);
        Intent intent = new Intent(this, TUIC2CChatActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);//打开单聊界面
    }


    /**
     * retry counts the attempts after the first one. With error 6013 it takes the values 0, 1 and
     * 2 and then stops, so at most four logins run before the phone-input screen opens.
     */
    private void loginIm(String style, int retry) {
        // Without a stored signature no IM login can be tried, so the user is sent to sign in
        // again.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserSig())) {
            TUIUtils.login(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserSig(), new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    // on error 6013, re-initialise the IM kit and retry up to three times
                    if (6013 == code && retry < 3) {
                        App.getInstance().initTUIKit();
                        loginIm(style, retry + 1);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(PatientDetailActivity.this, InputPhoneActivity.class));
                            }
                        });
                    }
                }

                @Override
                public void onSuccess() {
                    // On success, the same style string picks the original action, so the user
                    // does not have to tap again.
                    if ("message".equals(style)) {
                        go_to_message();
                    } else if ("del_patient".equals(style)) {
                        delete_patient_form_list();
                    }
                }
            });
        } else {
            startActivity(new Intent(this, InputPhoneActivity.class));
        }
    }


    @Override
    public void setPatientDetail(V2PatientInfo patientInfo) {
        this.patientInfo = patientInfo;
        setUserView();
    }

    @Override
    public void getError() {
        // On failure, the view is redrawn from whatever patientInfo already holds; if no profile
        // was ever loaded, the fields stay as they are.
        setUserView();
    }

    private void setUserView() {
        if (patientInfo != null) {
            // A null avatar falls back to the default head resource, which also serves as the
            // placeholder and error image.
            AppImageLoader.CircleImage(patientInfo.getAvatar() == null ? R.mipmap.icon_default_head : patientInfo.getAvatar(),
                    R.mipmap.icon_default_head,
                    R.mipmap.icon_default_head,
                    iv_icon);
            tv_name.setText(patientInfo.getRealName());
            // Sex 1 shows the male icon and text; any other value shows female.
            Drawable drawable = getResources().getDrawable(patientInfo.getSex() == 1 ? R.mipmap.icon_sex_men : R.mipmap.icon_sex_women);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_name.setCompoundDrawables(null, null, drawable, null);
            tv_sex.setText(patientInfo.getSex() == 1 ? "男" : "女");
            // A null age is shown as 0.
            tv_age.setText(getString(R.string.age_num, patientInfo.getAge() == null ? 0L : patientInfo.getAge().longValue()));
            tv_arae.setText(patientInfo.getCityName());
            phoneNum = patientInfo.getPhone();
            tv_phone.setText(phoneNum);
        }
    }


    @Override
    public void getGroupIm(List<ContactItemBean> data) {
        // Membership is checked for this patient's user id, so nothing happens before the profile
        // loads.
        if (patientInfo == null) {
            return;
        }
        if (dialog_group_im_list == null) {
            dialog_group_im();
        }
        // Each group gets its own member lookup tagged with its row index, and
        // getGroupUserInfoSuccess or getGroupUserInfoFail later marks that row; for example, three
        // groups fire lookups for rows 0, 1 and 2.
        if (data != null && data.size() > 0) {
            imDialogAdapter.setList(data);
            List<String> userList = new ArrayList<>();
            userList.add(String.valueOf(patientInfo.getUserId()));
            for (int i = 0; i < data.size(); i++) {
                detailPresenter.getGroupUserInfo(data.get(i).getId(), userList, i);
            }
        } else {
            // A null or empty result clears the list and shows the no-group tip.
            imDialogAdapter.setList(null);
            EmptyListUtils.setAdapterEmpty(imDialogAdapter, getString(R.string.no_group_im_tip));
        }
        dialog_group_im_list.show();
    }

    private void dialog_group_im() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_group_im_list, null);
        view.findViewById(R.id.view_dismiss_im).setOnClickListener(this);
        mListView = (RecyclerView) view.findViewById(R.id.group_dialog_im_list);
        mListView.setLayoutManager(new LinearLayoutManager(this));

        imDialogAdapter = new GroupIMDialogAdapter(null);
        mListView.setAdapter(imDialogAdapter);
        imDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is kept in a single field, so a later tap overwrites the row that a
                // pending success callback will update.
                im_group_click_position = position;
                ContactItemBean bean = imDialogAdapter.getData().get(position);
                List<String> userList = new ArrayList<>();
                userList.add(String.valueOf(patientInfo.getUserId()));
                // A selected row means the patient is already in that group, so the tap removes
                // them; otherwise it invites them.
                if (bean.isSelect()) {
                    detailPresenter.removeGroupMembers(bean.getId(), userList);
                } else {
                    detailPresenter.inviteGroupMembers(bean.getId(), userList);
                }
            }
        });
        dialog_group_im_list = DialogUtils.initDialog(this, true, view);
    }


    @Override
    public void inviteUserToGroupSuccess() {
        // Marks the last tapped row as joined and refreshes only that item, with a payload.
        imDialogAdapter.getData().get(im_group_click_position).setSelect(true);
        imDialogAdapter.notifyItemChanged(im_group_click_position, "notify");
    }

    @Override
    public void kickGroupMemberSuccess() {
        imDialogAdapter.getData().get(im_group_click_position).setSelect(false);
        imDialogAdapter.notifyItemChanged(im_group_click_position, "notify");
    }

    @Override
    public void getGroupUserInfoSuccess(int position, boolean isSelect) {
        ContactItemBean bean = imDialogAdapter.getData().get(position);
        bean.setSelect(isSelect);
        imDialogAdapter.notifyItemChanged(position, "notify");
    }

    @Override
    public void getGroupUserInfoFail(int position) {
        // A failed lookup is shown as not a member.
        ContactItemBean bean = imDialogAdapter.getData().get(position);
        bean.setSelect(false);
        imDialogAdapter.notifyItemChanged(position, "notify");
    }

    @Override
    public void addPatient(boolean isSuccess) {
        if (isSuccess) {
            // Posted as sticky so that a list screen registering later still receives the refresh
            // notice.
            EventBus.getDefault().postSticky(new EventPatientGroup(true));
        }
    }

    @Override
    public void deletePatient(boolean isSuccess) {
        if (isSuccess) {
            EventBus.getDefault().postSticky(new EventPatientGroup(true));
            // The screen closes only on success; on failure it stays open.
            finish();
        }
    }

    @Override
    public void docReview(boolean isSuccess) {
        // Posted whatever the result, and the screen closes either way; listeners receive the pid
        // together with the outcome.
        EventBus.getDefault().post(new EventApply(pid, isSuccess));
        finish();
    }


    /**
     * 开始计时
     */
    private void startTimer() {
        if (countDownTimer == null) {
            // Runs for five seconds with a tick every second. The label shows the remaining whole
            // seconds plus one; for example, 3999 ms left gives 3999/1000+1 = 4.
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {
                    tv_delete_patient.setEnabled(false);
                    tv_delete_patient.setText(getString(R.string.delete_s, l / 1000 + 1));
                }

                @Override
                public void onFinish() {
                    tv_delete_patient.setEnabled(true);
                    tv_delete_patient.setText(R.string.delete_s_2);
                }
            };
        }
        countDownTimer.start();
    }

    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Set to null so that the next startTimer builds a fresh timer.
            countDownTimer = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its callbacks stop touching the button once the activity is
        // gone, and both dialogs are dismissed so neither stays attached to a finished activity.
        stopTimer();
        if (dialog_group_im_list != null) dialog_group_im_list.dismiss();
        if (dialog_delete_patient != null) dialog_delete_patient.dismiss();
    }

    @Override
    public void setFansPatientList(V2PatientInfoBean data) {
    }

    @Override
    public void setFansMAList(V2DoctorInfoBean data) {
    }

    @Override
    public void setFansDoctorList(V2DoctorInfoBean data) {
    }

    @Override
    public void setFansListError() {
    }

    @Override
    public void setAgree() {
    }

    @Override
    public void setRefuse() {
    }

    @Override
    public void getDPNoticeList(V2PatientInfoBean registeringPatientInfoBeanResults) {
    }

    @Override
    public void getNoticeList(V2NoticeBean v2NoticeBean) {
    }


    @Override
    public void getNoticeListError() {
    }

    @Override
    public void clearSuccess() {
    }

    @Override
    public void readNotice() {
    }

}
