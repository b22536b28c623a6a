/*
 * Shows a full-screen prompt with a half-black status bar that Back cannot close. Cancel closes
 * WalletActivity and SignContractActivity if App reports them as open, then closes itself. Confirm
 * reads the stored user_type and fetches that kind of user's profile from a matching endpoint. It
 * then passes the audit status to the private gotoRZ, using 0 when the status is missing. gotoRZ
 * closes this activity and hands off to CommonFun.gotoRZ. The same two screens are closed only
 * when that handoff calls back.
 */
package com.org.weiyilewen.common;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.module.realname.SignContractActivity;
import com.org.weiyilewen.module.wallet.WalletActivity;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

public class Dialog2Activity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_2;
    }

    @Override
    protected void init() {
        super.init();
        // The window is made to fill the screen, and the status bar tint set on the next line
        // covers the area behind it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//重置窗口大小
        ImmersionBar.with(this).statusBarColor(R.color.black_50).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onClick(View view) {
        // If AntiShake.check returns true for this view id, the tap is dropped before any action
        // runs.
        if (AntiShake.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_cancle:
                // Each screen is closed only when App.isHere finds it, so cancelling unwinds those
                // screens as well as this one.
                if (App.isHere(WalletActivity.class) != null) App.finishActivity(WalletActivity.class);
                if (App.isHere(SignContractActivity.class) != null) App.finishActivity(SignContractActivity.class);
                finish();
                break;
            case R.id.tv_sure:
                //通过个人信息,获取实名认证的状态
                getUserInfo();
                break;
        }
    }

    public void getUserInfo() {
        // user_type picks the profile endpoint. Types 2, 7 and 8 append the stored user_id to the
        // path. Types 4, 5 and 6 call paths with no id. Any other value sends no request, and the
        // dialog stays open. SPUtils is read again for each comparison.
        if (SPUtils.getInstance().getInt("user_type") == 2) {
            // Each branch builds a GsonDialogCallback with false and an empty string, and every
            // branch handles success the same way.
            OkGoUtils.get(this, GlobalConstants.GET_DOCTOR_INFO + SPUtils.getInstance().getLong("user_id"), null,
                    new GsonDialogCallback<Results<V2DoctorInfo>>(this, false, "") {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            V2DoctorInfo data = response.body().getData();
                            // A missing payload or audit status counts as status 0; for example, a
                            // response whose data is null leads to gotoRZ(0).
                            if (data != null && data.getAuditStatus() != null) {
                                gotoRZ(data.getAuditStatus());
                            } else {
                                gotoRZ(0);
                            }
                        }

                        // Errors are ignored, so after a failed lookup the dialog stays open and
                        // confirm can be tapped again.
                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                        }
                    });

        } else if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
            OkGoUtils.get(this, GlobalConstants.GET_ORG_INFO, null,
                    new GsonDialogCallback<Results<V2DoctorInfo>>(this, false, "") {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            V2DoctorInfo data = response.body().getData();
                            if (data != null && data.getAuditStatus() != null) {
                                gotoRZ(data.getAuditStatus());
                            } else {
                                gotoRZ(0);
                            }
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                        }
                    });

        } else if (SPUtils.getInstance().getInt("user_type") == 6) {
            OkGoUtils.get(this, GlobalConstants.GET_MA_INFO, null,
                    new GsonDialogCallback<Results<V2DoctorInfo>>(this, false, "") {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            V2DoctorInfo data = response.body().getData();
                            if (data != null && data.getAuditStatus() != null) {
                                gotoRZ(data.getAuditStatus());
                            } else {
                                gotoRZ(0);
                            }
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                        }
                    });

        } else if (SPUtils.getInstance().getInt("user_type") == 7) {
            OkGoUtils.get(this, GlobalConstants.GET_STUDENT_INFO + SPUtils.getInstance().getLong("user_id"), null,
                    new GsonDialogCallback<Results<V2DoctorInfo>>(this, false, "") {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            V2DoctorInfo data = response.body().getData();
                            if (data != null && data.getAuditStatus() != null) {
                                gotoRZ(data.getAuditStatus());
                            } else {
                                gotoRZ(0);
                            }
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                        }
                    });

        } else if (SPUtils.getInstance().getInt("user_type") == 8) {
            OkGoUtils.get(this, GlobalConstants.GET_CM_INFO + SPUtils.getInstance().getLong("user_id"), null,
                    new GsonDialogCallback<Results<V2DoctorInfo>>(this, false, "") {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            V2DoctorInfo data = response.body().getData();
                            if (data != null && data.getAuditStatus() != null) {
                                gotoRZ(data.getAuditStatus());
                            } else {
                                gotoRZ(0);
                            }
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                        }
                    });

        }
    }

    //按实名认证状态跳转,跳转前关闭当前弹框
    private void gotoRZ(int type) {
        finish(); //关闭当前弹框
        //动态跳转实名认证流程
        CommonFun.gotoRZ(type, true, new RZCallback() {
            // The two screens are closed in this callback rather than before the handoff, so they
            // stay open unless CommonFun.gotoRZ calls onResult.
            @Override
            public void onResult() {
                //同时关闭WalletActivity和SignContractActivity界面
                if (App.isHere(WalletActivity.class) != null) App.finishActivity(WalletActivity.class);
                if (App.isHere(SignContractActivity.class) != null) App.finishActivity(SignContractActivity.class);
            }
        });
    }

    /**
     * Back is swallowed, so the buttons and a completed lookup are the only ways out.
     */
    @Override
    public void onBackPressed() {
    }

}
