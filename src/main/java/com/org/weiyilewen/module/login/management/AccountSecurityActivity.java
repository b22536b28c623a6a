/*
 * Offers account deletion behind two confirmation dialogs. The first warns that deletion cannot be
 * undone, the second asks once more, and only the second's confirming button asks the presenter to
 * call login_off. When the presenter reports back through loginOffCallBack, the screen closes
 * AccountManageActivity if it is found, clears stored preferences, posts a logged-out V2EventLogin
 * and opens the phone input screen before finishing itself.
 */
package com.org.weiyilewen.module.login.management;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.SPConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

public class AccountSecurityActivity extends BaseActivity implements AccountSecurityContract.IView, View.OnClickListener {
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    private AccountSecurityPresenter managePresenter;
    /**
     * mDdialog1 and mDdialog2 are the two confirmation steps. Each show method dismisses and drops
     * both first, so at most one of them is on screen.
     */
    private Dialog mDdialog1;
    private Dialog mDdialog2;

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.gray_ec)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }


    @Override
    protected void initView() {
        fl_toolbar.setBackgroundColor(getColor(R.color.white));
        tv_title_left.setVisibility(View.VISIBLE);
        tv_title_left.setText(R.string.account_security);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter exists only after initData, and the second dialog's confirming button
        // checks it for null before use.
        managePresenter = new AccountSecurityPresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_logoff})
    @Override
    public void onClick(View v) {
        // When AntiShake.check reports true for this id, the click is ignored, so a rapid repeat
        // does not rebuild the warning dialog.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_logoff:
                showLogoffDialog1();
                break;
        }
    }

    private void showLogoffDialog1() {
        if (mDdialog1 != null) {
            mDdialog1.dismiss();
            mDdialog1 = null;
        }

        if (mDdialog2 != null) {
            mDdialog2.dismiss();
            mDdialog2 = null;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        view.findViewById(R.id.v_line);
        dialog_title.setText("注销账号");
        dialog_content.setText("注销账号后不可恢复，为了避免不必要的损失，请确保您的账户处于安全状态，且支付财产已经结清");
        // In this dialog the tv_cancel view carries the confirm text and leads on to the second
        // dialog. tv_sure carries the cancel text, drawn in red, and only closes the dialog.
        tv_cancel.setText("确定");
        tv_sure.setText("取消");
        tv_sure.setTextColor(Color.parseColor("#FC474C"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDdialog1.dismiss();
                // Dismissing first and then calling showLogoffDialog2, which also dismisses and
                // nulls mDdialog1, leaves only the second dialog showing.
                showLogoffDialog2();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDdialog1.dismiss();
            }
        });
        mDdialog1 = DialogUtils.initDialog_custom_2(this, view);
        mDdialog1.show();
    }

    private void showLogoffDialog2() {
        if (mDdialog1 != null) {
            mDdialog1.dismiss();
            mDdialog1 = null;
        }

        if (mDdialog2 != null) {
            mDdialog2.dismiss();
            mDdialog2 = null;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        view.findViewById(R.id.v_line);
        dialog_title.setText("敏感操作确定");
        dialog_content.setText("注销账号不可恢复，请再次确定");
        // The buttons are arranged as in the first dialog: tv_cancel confirms the deletion, while
        // tv_sure, with the option to think it over, just closes the dialog.
        tv_cancel.setText("确定");
        tv_sure.setText("考虑一下");
        tv_sure.setTextColor(Color.parseColor("#FC474C"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (managePresenter != null) {
                    // The request is sent and the dialog closed immediately. Everything after that
                    // happens only when loginOffCallBack is called.
                    managePresenter.login_off();
                }
                mDdialog2.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDdialog2.dismiss();
            }
        });
        mDdialog2 = DialogUtils.initDialog_custom_2(this, view);
        mDdialog2.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loginOffCallBack(String response) {
        // AccountManageActivity is finished only when App.isHere finds it, so it is not left open
        // behind the phone input screen.
        if (App.isHere(AccountManageActivity.class) != null) {
            App.finishActivity(AccountManageActivity.class);
        }

        // Preferences are cleared through SPConfig before the logged-out event is posted and
        // before the next screen starts, putting the clearing ahead of anything those steps
        // trigger.
        SPConfig.clearSP();

        EventBus.getDefault().post(new V2EventLogin(false));
        startActivity(new Intent(this, InputPhoneActivity.class));
        // The response string is not used. This screen finishes after launching the phone input
        // screen, so back navigation does not return to it.
        finish();
    }
}
