/*
 * Shows the account management screen. On start it asks the presenter for the user record of the
 * phone number kept in preferences, then shows or hides the WeChat row and its bound or unbound
 * label. Clicks open screens for changing the phone, changing the password or deleting the
 * account, or else start WeChat authorization or a confirmed unbind. The wechatBindStatus flag is
 * the shared state: it is set from the fetched record and afterwards only from EventBindWx events,
 * including the one this screen posts itself after a successful unbind.
 */
package com.org.weiyilewen.module.login.management;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.UserInfoBean;
import com.org.weiyilewen.model.event.EventBindWx;
import com.org.weiyilewen.module.login.forget.ForgetCodeActivity;
import com.org.weiyilewen.module.login.forget.ForgetPhoneActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.wx.LoginWxUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManageActivity extends BaseActivity implements AccountManageContract.IView, View.OnClickListener {
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_wechat_status)
    TextView tv_wechat_status;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    private String user_phone;
    private AccountManagePresenter managePresenter;
    /**
     * True when the account is bound to WeChat, and it decides whether a click on the WeChat row
     * offers to unbind or starts authorization. It stays false until getByMobile delivers a
     * record.
     */
    private boolean wechatBindStatus;
    /**
     * At most one unbind dialog is kept. It is dismissed and dropped before a new one is built,
     * and again in onDestroy.
     */
    private Dialog mUnBindDdialog;

    @Override
    protected void init() {
        super.init();
        // A white status bar with dark status-bar font, so the icons stay readable against the
        // white toolbar set in initView.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.gray_ec)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected boolean isHasEvent() {
        // The class subscribes to EventBindWx below but never registers with EventBus in its own
        // code, so that handler depends on the base class acting on this true value.
        return true;
    }

    @Override
    protected void initView() {
        fl_toolbar.setBackgroundColor(getColor(R.color.white));
        tv_title_left.setVisibility(View.VISIBLE);
        tv_title_left.setText(R.string.login_18);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        managePresenter = new AccountManagePresenter(this, this);
        // The reply comes back asynchronously through getByMobile. If the request fails, the
        // presenter only shows a toast and getByMobile is not called.
        managePresenter.getByMobile(SPUtils.getInstance().getString("user_phone"));
    }

    @OnClick({R.id.iv_back, R.id.tv_change_phone,R.id.ll_wechat, R.id.tv_change_pass, R.id.tv_logoff})
    @Override
    public void onClick(View v) {
        // When AntiShake.check reports true for this id, the click is ignored. This sits on top of
        // the debouncing listener that the binding class installs.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_phone:
                startActivity(new Intent(this, ChangeMobileActivity.class));
                break;

            case R.id.ll_wechat:
                if (wechatBindStatus) {
                    showUnBindDialog();
                } else {
                    // This only starts authorization and does not see the result. The label
                    // changes only when an EventBindWx arrives.
                    LoginWxUtils.login("kepu_wx_authorization");
                }
                break;

            case R.id.tv_change_pass:
                // user_phone is read fresh here and kept in the field, and hasPassword later
                // passes that same field on. Until the first click on this row, the field is null.
                user_phone = SPUtils.getInstance().getString("user_phone");
                Intent intent = new Intent(this, ForgetPhoneActivity.class);
                intent.putExtra("where", "change_password");
                intent.putExtra("phone", user_phone);
                startActivity(intent);
                break;
            case R.id.tv_logoff:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
        }
    }

    private void showUnBindDialog() {
        if (mUnBindDdialog != null) {
            mUnBindDdialog.dismiss();
            mUnBindDdialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        view.findViewById(R.id.v_line);
        dialog_title.setText("温馨提示");
        dialog_content.setText("当前为绑定状态，是否解除绑定");
        tv_cancel.setText("取消");
        tv_sure.setText("解除绑定");
        tv_sure.setTextColor(Color.parseColor("#296AFC"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnBindDdialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status false makes the presenter send an unbind request and answer through
                // unbindWx rather than bindWx. The dialog closes at once without waiting for that
                // answer.
                managePresenter.bindWx("",false);
                mUnBindDdialog.dismiss();
            }
        });
        mUnBindDdialog = DialogUtils.initDialog_custom_2(this, view);
        mUnBindDdialog.show();
    }

    @Override
    public void getByMobile(UserInfoBean response) {
        // A null record hides the WeChat row entirely. Otherwise the row is shown, and the flag
        // and the label follow isBindWechat.
        if (response != null) {
            ll_wechat.setVisibility(View.VISIBLE);
            wechatBindStatus = response.isBindWechat();
            if (wechatBindStatus) {
                tv_wechat_status.setText(getString(R.string.wechat_bind));
            } else {
                tv_wechat_status.setText(getString(R.string.wechat_unbind));
            }
        }else{
            ll_wechat.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkPassword(int state) {

    }

    @Override
    public void editPass(boolean response) {

    }


    @Override
    public void hasPassword(boolean response) {
        // True opens the screen for editing an existing password. False, which the presenter also
        // reports on any request error, goes to the code-based reset flow with user_phone and
        // where set to forget_password.
        if (response) {
            startActivity(new Intent(this, EditPassActivity.class));
        } else {
            Intent intent = new Intent(this, ForgetCodeActivity.class);
            intent.putExtra("phone", user_phone);
            intent.putExtra("where", "forget_password");
            startActivity(intent);
        }
    }

    @Override
    public void bindWx(boolean response) {

    }

    @Override
    public void unbindWx(boolean response) {
        // On success the event is posted to EventBus, and this activity's own onEventBindWx
        // receives it and switches the flag and label to unbound. A failure changes nothing here,
        // because the presenter has already shown the error toast.
        if (response) {
            EventBus.getDefault().post(new EventBindWx(false));
        }
    }

    /**
     * MAIN thread mode is needed because the handler writes to a TextView, whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBindWx(EventBindWx eventLogin) {
        if (eventLogin != null) {
            wechatBindStatus = eventLogin.isBind();
            if (wechatBindStatus) {
                tv_wechat_status.setText(getString(R.string.wechat_bind));
            } else {
                tv_wechat_status.setText(getString(R.string.wechat_unbind));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (mUnBindDdialog != null) {
            mUnBindDdialog.dismiss();
            mUnBindDdialog = null;
        }
        super.onDestroy();
    }
}
