/*
 * Runs the phone login screen on top of LoginPresenter. onClick and next read the two forms, check
 * the number, the code length, the password and the agreement box, and then call the presenter.
 * Its results come back through the IView methods here. A code login is two requests in a row:
 * getByMobile records whether the number is new, and its callback starts the login with the phone
 * and code kept in fields. loginCallBack announces the login over EventBus and sends a new number
 * on to PasswordActivity. The code button's countdown is stopped on back, on login and on destroy.
 */
package com.org.weiyilewen.module.login.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.UserInfoBean;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.login.LoginContract;
import com.org.weiyilewen.module.login.LoginPresenter;
import com.org.weiyilewen.module.login.forget.ForgetPhoneActivity;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.wx.LoginWxUtils;
import com.org.weiyilewen.views.AsteriskPasswordTransformationMethod;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.org.weiyilewen.views.yanzhengma.CountDownNewButton;

import org.greenrobot.eventbus.EventBus;

/**
 * The login screen every login-gated tap opens: phone with SMS code (which also registers a new
 * number, then asks for its password) or phone with password, WeChat login, an invite code for a new
 * account and the agreement checkbox. The "phone" extra fills the number in.
 */
public class InputPhoneActivity extends BaseActivity implements LoginContract.IView {
    TextView tv_next;
    TextView tv_tcp;
    CheckBox ck_privacy_policy;
    TextView tv_privacy_policy;
    LinearLayout ll_login_code;
    LinearLayout ll_login_pass;
    EditText et_phone_code;
    EditText et_code;
    ImageView iv_clear_phone_code;
    EditText et_phone;
    EditText et_pass;
    ImageView iv_clear_phone;
    CheckBox cb_eye;
    TextView tv_code_error;
    CountDownNewButton bt_getcode;
    TextView tv_not_get_code;
    EditText et_invite_code;

    /**
     * Created in initData; every request from this screen goes through it.
     */
    protected LoginPresenter presenter;
    /**
     * True while the phone and SMS code form shows, false for phone and password.
     */
    private boolean codeMode = true;
    /**
     * Whether the number the code was sent for had no account yet (GET_BY_MOBILE status 0): after
     * the code login it gets a password.
     */
    private boolean newUser;
    /**
     * phone and code keep what next() read, so the getByMobile callback can log in with them once
     * the lookup returns.
     */
    private String phone;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initView() {
        // The extra fills both phone fields, so either form starts with the number.
        String extraPhone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(extraPhone)) {
            et_phone_code.setText(extraPhone);
            et_phone.setText(extraPhone);
        }
        et_pass.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        setAgreement();
        // The screen opens in the SMS code form.
        showMode(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initListener() {
        // Phone fields take at most 11 characters and the code field 6, matching the exact length
        // next() requires.
        et_phone_code.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(11)});
        et_phone.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(11)});
        et_code.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(6)});
        et_pass.setFilters(new InputFilter[]{new SpaceFilter()});
        et_phone_code.addTextChangedListener(new Watcher(iv_clear_phone_code));
        et_phone.addTextChangedListener(new Watcher(iv_clear_phone));
        // The code and password watchers have no clear button; they only hide the error.
        et_code.addTextChangedListener(new Watcher(null));
        et_pass.addTextChangedListener(new Watcher(null));
        cb_eye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            et_pass.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : new AsteriskPasswordTransformationMethod());
            // After swapping the transformation method, the cursor is put back at the end of the
            // password.
            et_pass.setSelection(et_pass.length());
        });
        // Each tap switches between the two forms.
        tv_tcp.setOnClickListener(v -> showMode(!codeMode));
    }

    public void onClick(View v) {
        // A true result from AntiShake.check for this id drops the click.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                stopCountDown();
                finish();
                break;
            case R.id.iv_clear_phone_code:
                et_phone_code.setText("");
                break;
            case R.id.iv_clear_phone:
                et_phone.setText("");
                break;
            case R.id.tv_privacy_policy:
                ck_privacy_policy.toggle();
                break;
            case R.id.bt_getcode:
                // The code is requested for the number in the code form, with the purpose "login".
                // The button shows its waiting text until getCode reports back.
                phone = et_phone_code.getText().toString().trim();
                if (!checkPhone(phone)) return;
                bt_getcode.setText(R.string.get_code_ing);
                presenter.getCode(phone, "login");
                break;
            case R.id.tv_not_get_code:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-55501234")));
                break;
            case R.id.tv_forget_pass:
                // The password form's number is passed on, even when it is empty.
                startActivity(new Intent(this, ForgetPhoneActivity.class)
                        .putExtra("where", "forget_password")
                        .putExtra("phone", et_phone.getText().toString().trim()));
                break;
            case R.id.tv_login_wx:
                // WeChat login needs the agreement box to be checked, but no phone number.
                if (checkAgreement()) {
                    LoginWxUtils.login("kepu_wx_login");
                }
                break;
            case R.id.tv_next:
                next();
                break;
        }
    }

    /**
     * Code login first asks whether the number has an account (a new one is registered by the code
     * login, then gets its password); password login goes straight to the server.
     */
    private void next() {
        // The number comes from whichever form is showing.
        phone = (codeMode ? et_phone_code : et_phone).getText().toString().trim();
        if (!checkPhone(phone)) return;
        // This is set on every attempt, so an emptied field also clears an earlier invite code.
        // The presenter sends it only when it is non-empty.
        presenter.setInviteCode(et_invite_code.getText().toString().trim());
        if (codeMode) {
            code = et_code.getText().toString().trim();
            // Exactly six characters are required. The field checks come before the agreement
            // check, so their messages show first.
            if (code.length() != 6) {
                ToastUtils.show(R.string.code_hint_register);
                return;
            }
            if (!checkAgreement()) return;
            // The login itself starts in getByMobile once the account lookup returns. If the
            // lookup fails, the presenter only shows a toast and no login follows.
            presenter.getByMobile(phone);
        } else {
            // The password is not trimmed; it is only checked for being empty.
            String pass = et_pass.getText().toString();
            if (TextUtils.isEmpty(pass)) {
                ToastUtils.show(R.string.toast_pass_empty);
                return;
            }
            if (!checkAgreement()) return;
            presenter.login(phone, pass, "mobile_password", true);
        }
    }

    private boolean checkPhone(String phone) {
        // RegexUtils.isMobileSimple checks the number's shape, and every failure shows the same
        // tip.
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show(R.string.phone_tip_1);
            return false;
        }
        return true;
    }

    private boolean checkAgreement() {
        if (!ck_privacy_policy.isChecked()) {
            ToastUtils.show(getString(R.string.login_agreement_tip));
            return false;
        }
        return true;
    }

    protected void showMode(boolean code) {
        // Switching forms also hides the last error, so it does not carry over to the other form.
        codeMode = code;
        ll_login_code.setVisibility(code ? View.VISIBLE : View.GONE);
        ll_login_pass.setVisibility(code ? View.GONE : View.VISIBLE);
        tv_tcp.setText(code ? R.string.login_with_password : R.string.login_with_code);
        tv_code_error.setVisibility(View.GONE);
    }

    /**
     * "I have read and agree to the service agreement and the privacy policy", each opening its page.
     */
    private void setAgreement() {
        String service = "《用户服务协议》";
        String privacy = "《隐私政策》";
        String text = "我已阅读并同意" + service + "和" + privacy;
        SpannableString ss = new SpannableString(text);
        link(ss, text, service, GlobalConstants.SERVICE, "服务协议");
        link(ss, text, privacy, GlobalConstants.PRIVACY, "隐私政策");
        tv_privacy_policy.setText(ss);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tv_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void link(SpannableString ss, String text, String part, String url, String title) {
        // part must occur in text. The span covers its first occurrence, brackets included.
        int start = text.indexOf(part);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links are drawn in blue, without underline.
                ds.setUnderlineText(false);
                ds.setColor(getColor(R.color.blue_296afc));
            }

            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(InputPhoneActivity.this, WebViewActivity.class)
                        .putExtra("url", url).putExtra("title", title));
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void stopCountDown() {
        if (bt_getcode != null) bt_getcode.stopCountDown();
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the activity is torn down.
        stopCountDown();
        super.onDestroy();
    }

    @Override
    public void getByMobile(UserInfoBean userInfoBean) {
        // A null answer counts as a new number, as does status 0. Either way the code login
        // follows with the saved phone and code.
        newUser = userInfoBean == null || userInfoBean.getStatus() == 0;
        presenter.login(phone, code, "mobile_code", true);
    }

    @Override
    public void loginCallBack(V2LoginBean loginBean, String phone) {
        // These flags are written before the event is posted, so listeners see the new values.
        SPUtils.getInstance().put("is_first_login", true);
        SPUtils.getInstance().put("is_wx_and_need_bind_mobile", false);
        EventBus.getDefault().post(new V2EventLogin(true));
        stopCountDown();
        // codeMode is checked because newUser is set only by a code login's lookup and may still
        // be true from an earlier attempt.
        if (codeMode && newUser) {
            // A number that had no account is registered by the code login; it goes on to its password.
            CommonFun.loginIM(false, false, 0);
            // The phone and the code travel along to the password screen; this activity is not
            // finished here.
            startActivity(new Intent(this, PasswordActivity.class)
                    .putExtra("whereCome", "register").putExtra("phone", phone).putExtra("code", code));
        } else {
            // Other logins call loginIM with both flags true and open no further screen from here.
            CommonFun.loginIM(true, true, 0);
        }
    }

    @Override
    public void loginError(int code, String msg) {
        // Only the code field is cleared, since a wrong code must be typed again; a password stays
        // as typed.
        if (codeMode) {
            et_code.setText("");
        }
        // The message may be empty when the failure carried no exception.
        tv_code_error.setText(msg);
        tv_code_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCode(Boolean success, String msg) {
        // A failed request stops the countdown instead of starting it.
        if (success) {
            bt_getcode.startCountDown();
        } else {
            bt_getcode.stopCountDown();
        }
    }

    /**
     * This screen sends none of the requests behind the remaining callbacks, so they do nothing
     * here.
     */
    @Override
    public void verify(Boolean success) {
    }

    @Override
    public void bindMobile(V2LoginBean loginBean) {
    }

    @Override
    public void register(String msg) {
    }

    @Override
    public void forgetPassCallBack() {
    }

    @Override
    public void logout(boolean success) {
    }

    /**
     * Shows a field's clear button while it has text and hides the last error once the user types.
     */
    private class Watcher implements TextWatcher {
        /**
         * Null for fields that have no clear button.
         */
        private final View clear;

        Watcher(View clear) {
            this.clear = clear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (clear != null) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
            // Only a non-empty field hides the error, so clearing a field leaves the error shown.
            if (s.length() > 0) {
                tv_code_error.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
