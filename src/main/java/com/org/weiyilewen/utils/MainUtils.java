/*
 * Drives the publish entry point. Callers set context, presenter, and the clicked view through
 * chained setters, then call start(). start() filters out repeated clicks, sends logged-out users
 * to login, and asks the presenter for user info based on the stored user_type. setUsersInfo then
 * uses the returned V2DoctorInfo to open a publish screen, show a bind or profile dialog, or route
 * to certification. v must be set before start(), and the context must be an Activity when the
 * blurred-background path runs.
 */
package com.org.weiyilewen.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.SPConfig;
import com.org.weiyilewen.app.base.BasePresenter;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.ma.doctor.DoctorActivity;
import com.org.weiyilewen.module.publish.PublishSelectActivity;
import com.org.weiyilewen.module.publish.bbs.PublishBBSActivity;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.io.ByteArrayOutputStream;

public class MainUtils {
    /**
     * Used for intents and dialog inflation, and cast to Activity when the background is blurred.
     */
    private Context context;
    private BasePresenter presenter;
    private View v;
    /**
     * Holding the dialogs lets each show call dismiss the previous instance first.
     */
    private Dialog dialog_auth;
    private Dialog dialog_bind;
    public Context getContext() {
        return context;
    }

    public MainUtils setContext(Context context) {
        this.context = context;
        return this;
    }


    public BasePresenter getPresenter() {
        return presenter;
    }

    public MainUtils setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
        return this;
    }

    public View getV() {
        return v;
    }

    public MainUtils setV(View v) {
        this.v = v;
        return this;
    }


    /**
     * The order matters: no presenter means nothing happens, the AntiShake check drops rapid
     * repeat taps on v, and only then are login and user_type examined. A user_type outside 2, 4,
     * 5, 6, 7 and 8 triggers no request.
     */
    public void start() {
        if (presenter == null) {
            return;
        }
        if (AntiShake.check(v.getId())) {     //判断是否多次点击
            return;
        }
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            ActivityUtils.startActivity(new Intent(context, InputPhoneActivity.class));
        } else {
            if (SPUtils.getInstance().getInt("user_type") == 6) {
                //家人
                if (SPUtils.getInstance().getLong("last_bind_user_id",-1) > -1) {
                    // For example, a stored last_bind_user_id of 42 requests user 42, while the
                    // default of -1 falls through to the -1 request.
                    presenter.getUserInfo(SPUtils.getInstance().getLong("last_bind_user_id"), true,-1);
                } else {
                    presenter.getUserInfo(-1, true, -1);
                }

            } else if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
                //游客、未认证专家
                presenter.getUserInfo(-1, true,-1);
            } else if (SPUtils.getInstance().getInt("user_type") == 2 || SPUtils.getInstance().getInt("user_type") == 7 || SPUtils.getInstance().getInt("user_type") == 8) {
                //认证专家,非认证专家，已完善资料,直接进发布
                //运营发布
                presenter.getUserInfo(SPUtils.getInstance().getLong("user_id"), true,-1);
            }
        }
    }

    public void setUsersInfo(V2DoctorInfo info, boolean isStart, int role) {
        // Only auditStatus 2 leads on toward publishing; any other status, or a null info or
        // status, goes to certification.
        if (info != null && info.getAuditStatus() != null && info.getAuditStatus() == 2) {
            // A type-6 user with no bound account gets the bind dialog and stops here, even when
            // isStart is false.
            if (SPUtils.getInstance().getInt("user_type") == 6) {
                if (SPUtils.getInstance().getLong("last_bind_user_id",-1) == -1) {
                    showBindDialog();
                    return;
                }
            }
            // When isStart is false, a passing check ends here with no action.
            if (isStart) {
                if (info.isInfoSufficient()) {
                    //专家资料完善，放开发布
                    if (SPUtils.getInstance().getInt("user_type") == 7) {
                        //运营，直接跳转到发布帖子
                        ActivityUtils.startActivity(new Intent(context, PublishBBSActivity.class).putExtra("whereCome", "publish"));
                    } else {
                        // The current screen is blurred, compressed to PNG (the quality value is
                        // ignored for this lossless format), and stored in the static
                        // SPConfig.result before PublishSelectActivity is started.
                        Bitmap blurBackground = FastBlurUtility.getBlurBackgroundDrawer((Activity) context);
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        blurBackground.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        SPConfig.result = outputStream.toByteArray();
                        Intent intent = new Intent(context, PublishSelectActivity.class);
                        intent.putExtra("whereCome", "publish");
                        ActivityUtils.startActivity(intent);
                    }
                } else {
                    //未完善资料的专家
                    showAuthDialog();
                }
            }
        } else {
            if (info != null && info.getAuditStatus() != null) {
                // The audit status is passed through unchanged; a null info or status is sent as
                // 0.
                gotoRZ(info.getAuditStatus());
            } else {
                gotoRZ(0);
            }
        }
    }

    private void gotoRZ(int i) {
        CommonFun.gotoRZ(i);
    }

    private void showBindDialog() {
        // 防止 Dialog 连续出现多次
        if (dialog_bind != null) {
            // Dismissing and dropping the old dialog first ensures only one bind dialog is on
            // screen.
            dialog_bind.dismiss();
            dialog_bind = null;
        }
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_standard, null);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView content = view.findViewById(R.id.dialog_content);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView sure = view.findViewById(R.id.tv_sure);
        title.setText( "提示");
        content.setText( "未选择/绑定专家账号，无权限操作");
        cancel.setText("取消");
        sure.setText( "去选择");
        sure.setTextColor(context.getColor(R.color.blue_296afc));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the dialog_bind field when clicked, and by then the field
                // holds the dialog created below.
                dialog_bind.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bind.dismiss();
                ActivityUtils.startActivity(new Intent(context, DoctorActivity.class));
            }
        });
        // The field is assigned before show() so that both listeners can dismiss this instance.
        dialog_bind = DialogUtils.initDialog_custom_2(context, view);
        dialog_bind.show();
    }

    private void showAuthDialog() {
        // 防止 Dialog 连续出现多次
        if (dialog_auth != null) {
            dialog_auth.dismiss();
            dialog_auth = null;
        }
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.activity_dialog_2, null);
        TextView cancle = view.findViewById(R.id.tv_cancle);
        TextView sure = view.findViewById(R.id.tv_sure);
        cancle.setText( "取消");
        sure.setText( "确定");
        sure.setTextColor(context.getColor(R.color.blue_296afc));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_auth.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_auth.dismiss();
                // After dismissing, confirming opens certification with arguments 2, true and
                // null.
                CommonFun.gotoRZ(2, true, null);
            }
        });
        // As with the bind dialog, the field must be set before show() for the listeners to work.
        dialog_auth = DialogUtils.initDialog_custom_2(context, view);
        dialog_auth.show();
    }
}
