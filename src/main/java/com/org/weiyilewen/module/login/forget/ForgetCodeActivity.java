/*
 * Shows a screen for entering a verification code sent to a phone number taken from the launching
 * intent, and checks the entered code through LoginPresenter. The presenter answers through the
 * LoginContract.IView callbacks. getCode drives the CountDownButton. verify either asks the
 * presenter to change the bound mobile or opens ForgetPassActivity with the phone, code and
 * "where" extras. The "where" extra decides whether the customer-service link is shown and which
 * path follows a successful check. The countdown is stopped from the back icon, back press and
 * onDestroy.
 */
package com.org.weiyilewen.module.login.forget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.UserInfoBean;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.module.login.LoginContract;
import com.org.weiyilewen.module.login.LoginPresenter;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.views.Pinview;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.org.weiyilewen.views.yanzhengma.CountDownButton;

public class ForgetCodeActivity extends BaseActivity  implements LoginContract.IView, PermissionUtil.PermissionBack {
    /**
     * Taken from the intent in initView and used for every getCode, verifyCode and changeMobile
     * request made here.
     */
    private String phone;
    /**
     * Holds the last value entered in the pin view, which is forwarded to ForgetPassActivity after
     * a successful check.
     */
    private String code;
    private LoginPresenter presenter;
    /**
     * Identifies the flow from the intent; the values handled here are "change_mobile",
     * "forget_password", "bind_mobile_login" and "old_user".
     */
    private String where;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.pin_view)
    Pinview pin_view;
    @BindView(R.id.bt_getcode)
    CountDownButton bt_getcode;
    @BindView(R.id.tv_code_to_phone)
    TextView tv_code_to_phone;
    @BindView(R.id.tv_not_get_code)
    TextView tv_not_get_code;
    private PermissionUtil permissionUtil;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_code;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // The activity serves as both context and PermissionBack, so onGranted and onDenied below
        // receive the outcome of permission requests.
        permissionUtil = new PermissionUtil(this, this);
    }

    @Override
    protected void initView() {
        where = getIntent().getStringExtra("where");
        // Only "old_user" shows the contact-customer-service link. The other three listed flows
        // hide it, and any other value leaves the layout's default visibility.
        switch (where) {
            case "change_mobile":
            case "forget_password":
            case "bind_mobile_login":
                tv_not_get_code.setVisibility(View.GONE);
                break;
            case "old_user":
                tv_not_get_code.setVisibility(View.VISIBLE);
                tv_not_get_code.setText(R.string.contact_the_customer_service);
                break;
        }
        tv_title_2.setText(R.string.get_code_tip_2);

        pin_view.setTextColor(getColor(R.color.gray_0d1633));
        pin_view.setTextSize(21);

        phone = getIntent().getStringExtra("phone");
        // The number is inserted into the code_to_phone string resource as its format argument.
        tv_code_to_phone.setText(getString(R.string.code_to_phone, phone));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new LoginPresenter(this, this);

        // A code is requested as soon as data is initialised, always with the "forgetPassword"
        // type whatever the flow. The button shows the requesting label until getCode reports
        // back.
        bt_getcode.setText(R.string.get_code_ing);
        presenter.getCode(phone, "forgetPassword");
    }


    @OnClick({R.id.iv_back, R.id.bt_getcode, R.id.tv_not_get_code})
    public void onClick(View v) {
        // AntiShake rejects repeated taps on the same id, and the get-code button must also pass
        // OtherUtils.isFastClick below.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                stopCountDown();
                finish();
                break;
            case R.id.tv_not_get_code:
                // Asks for phone permission; when it is granted, onGranted opens the dialer.
                permissionUtil.setPhonePermission(1);
                break;
            case R.id.bt_getcode:
                if (OtherUtils.isFastClick()) {
                    return;
                }
                bt_getcode.setText(R.string.get_code_ing);
                presenter.getCode(phone, "forgetPassword");

                break;
        }
    }

    @Override
    protected void initListener() {
        pin_view.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                // Runs once the pin view reports that entry is complete. The trimmed value is
                // stored so verify can forward it.
                code = pinview.getValue().trim();
                presenter.verifyCode(phone, code);
            }

            @Override
            public void onDataNoEntered() {

            }
        });

    }

    @Override
    public void forgetPassCallBack() {
        // Closes the earlier ForgetPhoneActivity as well as this screen.
        App.finishActivity(ForgetPhoneActivity.class);
        finish();
    }

    @Override
    public void loginError(int error, String codeTips) {

    }

    @Override
    public void getCode(Boolean success, String codeTips) {
        // The countdown starts only after the request succeeded; on failure stopCountDown resets
        // the button.
        if (success) {
            bt_getcode.startCountDown();
        } else {
            bt_getcode.stopCountDown();
        }
    }

    @Override
    public void verify(Boolean success) {
        // The pin is cleared on both outcomes, so a fresh code can be typed after a failure.
        pin_view.clearValue();
        if (success) {
            // "change_mobile" ends here with presenter.changeMobile. Every other flow goes on to
            // set a password with the verified code.
            if ("change_mobile".equals(where)) {
                //如果是换绑手机则请求接口更换绑定手机
                presenter.changeMobile(phone);
            } else {
                Intent in = new Intent(this, ForgetPassActivity.class);
                in.putExtra("phone", phone);
                in.putExtra("code", code);
                in.putExtra("where", where);
                startActivity(in);
            }
        } else {
            ToastUtils.show(R.string.code_fail);
        }
    }

    @Override
    public void logout(boolean success) {

    }

    @Override
    public void bindMobile(V2LoginBean v2LoginBean) {

    }

    @Override
    public void register(String msg) {

    }

    @Override
    public void getByMobile(UserInfoBean userInfoBean) {

    }

    @Override
    public void loginCallBack(V2LoginBean v2LoginBean, String phone) {
    }


    @Override
    public void onGranted() {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "000-55501234"));
        startActivity(intent);
    }

    @Override
    public void onDenied() {

    }

    public void stopCountDown() {
        // The field is checked for null because unbind sets it to null, and onDestroy calls this
        // after super.onDestroy.
        if (bt_getcode != null) {
            bt_getcode.stopCountDown();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountDown();
    }
}
