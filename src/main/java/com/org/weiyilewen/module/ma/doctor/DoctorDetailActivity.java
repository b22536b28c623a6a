/*
 * Shows one doctor's avatar, name, title and hospital, loaded by the id passed in the launching
 * intent, and lets the user end the binding with that doctor after confirming in a dialog.
 * initView reads the id, and initData creates the presenter and requests the detail with a loading
 * dialog; the presenter answers through setDoctorDetail or getError. When the dialog is confirmed,
 * the presenter is asked to unbind. If the unbound doctor is the one stored as last_bind_user_id,
 * the presenter then calls backDoctor, whose result arrives in setBack. Otherwise unBind marks the
 * button as released and posts a refresh event.
 */
package com.org.weiyilewen.module.ma.doctor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.event.V2EventMaRefresh;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

public class DoctorDetailActivity extends BaseActivity implements DoctorDetailContract.IView, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_delete_expert)
    TextView tv_delete_expert;

    private DoctorDetailPresenter detailPresenter;
    private Dialog dialog_delete_doctor;

    /**
     * Defaults to 0 when the intent has no "doctorId" extra, and that 0 is still appended to the
     * request path.
     */
    private long docId;

    /**
     * Stays null until a detail response arrives, which is why the delete click and setUserView
     * check it first.
     */
    private V2DoctorInfo doctorInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);

        docId = getIntent().getLongExtra("doctorId", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        detailPresenter = new DoctorDetailPresenter(this, this);
        detailPresenter.getDoctorDetail(docId, true);
    }

    /**
     * Only back and delete are bound here; tv_cancel and tv_sure reach this method because
     * delete_expert sets this activity as their listener. A click is dropped whenever
     * AntiShake.check returns true for the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_delete_expert})
    @Override
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_delete_expert:
                if (doctorInfo != null) {
                    delete_expert(doctorInfo.getRealName());
                }
                break;

            case R.id.tv_cancel:
                if (dialog_delete_doctor != null) {
                    dialog_delete_doctor.dismiss();
                }
                break;

            case R.id.tv_sure:
                if (dialog_delete_doctor != null) {
                    dialog_delete_doctor.dismiss();
                }
                // Unbinds by the id from the intent, not by an id read from doctorInfo.
                detailPresenter.unBind(docId);
                break;
        }
    }

    /**
     * Any earlier dialog is dismissed and released first, so at most one confirmation dialog is
     * held in dialog_delete_doctor.
     */
    private void delete_expert(String doctorName) {
        if (dialog_delete_doctor != null) {
            dialog_delete_doctor.dismiss();
            dialog_delete_doctor = null;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);

        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);

        dialog_title.setText("提示");
        dialog_content.setText("确定解除与医生" + doctorName + "的关系");
        tv_cancel.setText("取消");
        tv_sure.setText("确认");
        tv_sure.setTextColor(getColor(R.color.red_eb5757));

        // Both buttons route back to onClick, where the tv_cancel and tv_sure cases handle them.
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        dialog_delete_doctor = DialogUtils.initDialog_custom_2(this, view);
        dialog_delete_doctor.show();
    }

    @Override
    public void setDoctorDetail(V2DoctorInfo doctor) {
        doctorInfo = doctor;
        setUserView();
    }

    /**
     * Re-renders with whatever doctorInfo already holds; on the first load it is still null, so
     * the views are left unchanged.
     */
    @Override
    public void getError() {
        setUserView();
    }

    /**
     * A missing key reads as -1. For example, if 42 is stored and doctor 42 was unbound,
     * backDoctor runs and setBack finishes the flow; for any other id the refresh event and the
     * disabled button are applied here.
     */
    @Override
    public void unBind(long doctorId) {
        if (doctorId == SPUtils.getInstance().getLong("last_bind_user_id", -1)) {
            detailPresenter.backDoctor();
        } else {
            EventBus.getDefault().post(new V2EventMaRefresh());
            ToastUtils.show("解绑成功");

            tv_delete_expert.setEnabled(false);
            tv_delete_expert.setTextColor(getColor(R.color.gray_a0a6b1));
            tv_delete_expert.setBackgroundColor(getColor(R.color.transparent));
            tv_delete_expert.setText("已解除");
        }
    }

    @Override
    public void setBack(V2LoginBean login) {
        // login is null when backDoctor fails; the presenter has already shown the error, and the
        // button stays enabled so the user can try again.
        if (login != null) {
            // Runs only after backDoctor has written the new session values to SPUtils and
            // UserInfo.
            CommonFun.loginIM(false, false, 0);

            EventBus.getDefault().post(new V2EventMaRefresh());
            ToastUtils.show("解绑成功");

            tv_delete_expert.setEnabled(false);
            tv_delete_expert.setTextColor(getColor(R.color.gray_a0a6b1));
            tv_delete_expert.setBackgroundColor(getColor(R.color.transparent));
            tv_delete_expert.setText("已解除");
        }
    }

    private void setUserView() {
        if (doctorInfo != null) {
            // A null avatar URL falls back to the default head drawable, which also serves as the
            // placeholder and error image.
            AppImageLoader.CircleImage(
                    doctorInfo.getAvatar() == null ? R.mipmap.icon_default_head : doctorInfo.getAvatar(),
                    R.mipmap.icon_default_head,
                    R.mipmap.icon_default_head, iv_icon);
            tv_name.setText(doctorInfo.getRealName());
            tv_title.setText(doctorInfo.getTitle());
            tv_hospital.setText(doctorInfo.getCustomHospitalName());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so that it is not left attached to a destroyed activity's
        // window.
        if (dialog_delete_doctor != null) dialog_delete_doctor.dismiss();
    }
}
