/*
 * Lets the user set a new password after a code was checked, using the phone, code and "where"
 * values from the intent. Saving first checks the length locally and then calls
 * LoginPresenter.forgotPass. The presenter answers through forgetPassCallBack. If the "isLogin"
 * preference is set, it closes the earlier phone-entry screens; otherwise it logs in with the new
 * password. A successful login reaches loginCallBack, which stores the first-login flags and signs
 * in to IM. A text watcher and an eye checkbox switch the field between masked and plain display,
 * each with its own spacing, font and size.
 */
package com.org.weiyilewen.module.login.forget;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.UserInfoBean;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.module.login.LoginContract;
import com.org.weiyilewen.module.login.LoginPresenter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.AsteriskPasswordTransformationMethod;
import com.org.weiyilewen.views.top_app.AntiShake;

public class ForgetPassActivity extends BaseActivity implements LoginContract.IView {
    private String code;
    private String phone;
    private String where;


    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_skip_pass)
    TextView tv_skip_pass;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.cb_eye)
    CheckBox cb_eye;
    private LoginPresenter loginPresenter;
    /**
     * Mirrors cb_eye; the text watcher reads it to choose the plain or masked styling.
     */
    private boolean eye_open = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initView() {
        et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        et_pass.setTransformationMethod(new AsteriskPasswordTransformationMethod());

        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        where = getIntent().getStringExtra("where");
        // The skip option is hidden by default and only "bind_mobile_login" shows it. A flow not
        // listed here keeps the layout's title.
        tv_skip_pass.setVisibility(View.GONE);
        if ("forget_password".equals(where) || "change_password".equals(where)) {
            tv_title_2.setText(R.string.password_title_forget);
        } else if ("old_user".equals(where)) {
            tv_title_2.setText(R.string.password_title_forget_2);
        } else if ("bind_mobile_login".equals(where)) {
            tv_title_2.setText(R.string.login_17);
            tv_skip_pass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loginPresenter = new LoginPresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_skip_pass})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back: {
                back();
                break;
            }
            case R.id.tv_skip_pass: {
                // Skipping reuses the success branch of verify, which goes to the main screen
                // without setting a password.
                verify(true);
                break;
            }
            case R.id.tv_save: {
                if (OtherUtils.isFastClick()) {
                    return;
                }
                String pass = et_pass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtils.show(R.string.toast_pass_empty);
                    return;
                } else if (pass.length() < 8 || pass.length() > 10) {
                    ToastUtils.show(R.string.password_hint_register);
                    loginError(0, "");
                    return;
                }
                loginPresenter.forgotPass(phone, pass, code);
                break;
            }
        }
    }

    @Override
    protected void initListener() {
        // setFilters replaces any filters the layout declared, leaving SpaceFilter as the only
        // one.
        et_pass.setFilters(new InputFilter[]{new SpaceFilter()});
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The styling depends on both the text length and eye_open, so it is recomputed on
                // every change. The eye box appears only while there is text.
                if (s.length() > 0) {
                    cb_eye.setVisibility(View.VISIBLE);
                    if (eye_open) {
                        et_pass.setLetterSpacing(0.2f);
                        Typeface tfNumber = Typeface.createFromAsset(App.mContext.getAssets(), "fonts/d_din.ttf");
                        et_pass.setTypeface(tfNumber, Typeface.BOLD);
                        et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    } else {
                        et_pass.setLetterSpacing(0.3f);
                        et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }
                    // From 8 characters the save button gets the active background. Above 10, the
                    // text is cut to its first 10 characters and the cursor moved to the end; for
                    // example, pasting 12 characters keeps 10. That setText runs this callback
                    // again with length 10, which skips the truncation.
                    if (s.length() >= 8) {
                        tv_save.setBackgroundResource(R.drawable.shape_296afc_r10);
                        if (s.length() > 10) {
                            et_pass.setText(s.toString().substring(0, 10));
                            et_pass.setSelection(10);
                        }
                    } else {
                        tv_save.setBackgroundResource(R.drawable.shape_e1e2e5_r10);
                    }
                } else {
                    cb_eye.setVisibility(View.INVISIBLE);
                    et_pass.setLetterSpacing(0f);
                    et_pass.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                eye_open = isChecked;
                et_pass.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : new AsteriskPasswordTransformationMethod());
                // After the transformation method is swapped, the cursor is put back after the
                // last character.
                et_pass.setSelection(et_pass.length());
            }
        });
    }

    @Override
    public void loginCallBack(V2LoginBean v2LoginBean, String phone) {
        /*******是否首次登录*******/
        SPUtils.getInstance().put("is_first_login", true);

        SPUtils.getInstance().put("is_wx_and_need_bind_mobile", false);

        // This completes the not-logged-in path begun in forgetPassCallBack, once the presenter's
        // login succeeds.
        CommonFun.loginIM(true, true, 0);
    }

    @Override
    public void loginError(int error, String codeTips) {
        // Any login error, including the local length failure raised from onClick, reveals the
        // password text.
        cb_eye.setChecked(true);
    }

    @Override
    public void forgetPassCallBack() {
        // With "isLogin" set, the change is complete. Phone-entry screens still open have their
        // countdowns stopped and are closed before this screen finishes. Otherwise the user is
        // logged in with the phone and the trimmed new password.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            ForgetPhoneActivity here = (ForgetPhoneActivity) App.isHere(ForgetPhoneActivity.class);
            if (here != null) {
                here.stopCountDown();
                App.finishActivity(ForgetPhoneActivity.class);
            }
            InputPhoneActivity inputPhone = (InputPhoneActivity) App.isHere(InputPhoneActivity.class);
            if (inputPhone != null) {
                inputPhone.stopCountDown();
                App.finishActivity(InputPhoneActivity.class);
            }
            finish();
        } else {
            //调用登录接口进行登录操作
            loginPresenter.login(phone, et_pass.getText().toString().trim(),
                    "mobile_password", true);
        }

    }

    @Override
    public void verify(Boolean success) {
        if (success) {
            // Only the bind-mobile flow clears the need-to-bind flag before going to the main
            // screen. On failure, the password is revealed if one was typed.
            if ("bind_mobile_login".equals(where)) {
                SPUtils.getInstance().put("is_wx_and_need_bind_mobile", false);
            }
            CommonFun.gotoMain();
        } else if (!TextUtils.isEmpty(et_pass.getText().toString().trim())) {
            cb_eye.setChecked(true);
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
    public void getCode(Boolean success, String codeTips) {

    }

    private void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through back(), which only finishes the activity, without calling
        // super.onBackPressed.
        back();
    }
}
