/*
 * Verifies a phone number with an SMS code before one of several account flows continues, chosen
 * by the "where" intent extra: finding or changing a password, changing the mobile, or binding a
 * mobile after a WeChat login. The screen is the LoginContract view for a LoginPresenter, so each
 * step is a presenter call whose answer comes back through a callback. Tapping next calls
 * getByMobile, getByMobile decides per flow whether to call verifyCode, and verify then changes
 * the mobile, binds it, or opens ForgetPassActivity. The phone, code and where fields carry state
 * between these callbacks, so phone and code must be set before each request.
 */
package com.org.weiyilewen.module.login.forget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.SPConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.UserInfoBean;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.login.LoginContract;
import com.org.weiyilewen.module.login.LoginPresenter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.org.weiyilewen.views.yanzhengma.CountDownNewButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 更改手机号、找回密码验证手机号
 */
public class ForgetPhoneActivity extends BaseActivity implements View.OnClickListener, LoginContract.IView,
        PermissionUtil.PermissionBack {
    /**
     * The next button turns to the active background only when the phone field holds 11 characters
     * and the code field holds 6. onClick checks both inputs again whatever the button looks like.
     */
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_clear_phone_code)
    ImageView iv_clear_phone_code;
    /**
     * The countdown starts only after getCode reports success. It is stopped on a failed send, on
     * back and on destroy.
     */
    @BindView(R.id.bt_getcode)
    CountDownNewButton bt_getcode;
    /**
     * Hidden only in the change_password flow and shown in the other four flows that initView
     * handles.
     */
    @BindView(R.id.ll_phone_code)
    LinearLayout ll_phone_code;
    /**
     * Shown after a failed verify or a loginError, and hidden again as soon as the code text
     * changes.
     */
    @BindView(R.id.tv_code_error)
    TextView tv_code_error;
    @BindView(R.id.tv_code_to_phone)
    TextView tv_code_to_phone;
    @BindView(R.id.forget_title)
    TextView forget_title;
    private LoginPresenter loginPresenter;
    /**
     * Holds the phone number from the intent at start, then the last value read from the input.
     * getCode, verify and the presenter calls after them use this value, so each click refreshes
     * it before sending a request.
     */
    private String phone = "";
    /**
     * Captured just before verifyCode is called. verify passes it on to ForgetPassActivity after
     * et_code has been cleared, so this field is the only copy left.
     */
    private String code = "";
    /**
     * Flow key from the intent extra. initView, back, the get-code click, getByMobile and verify
     * each branch on it.
     */
    private String where;
    /**
     * Created lazily on the first unregistered-number result and reused after that. It is
     * dismissed in onDestroy.
     */
    private Dialog dialog_phone_no_register;
    /**
     * Reports back through onGranted and onDenied. It is used only for the contact button's dial
     * request.
     */
    private PermissionUtil permissionUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_phone;
    }

    @Override
    protected void init() {
        super.init();
        // White bars with dark icons to match the white page.
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        permissionUtil = new PermissionUtil(this, this);
    }

    @Override
    protected void initView() {
        where = getIntent().getStringExtra("where");
        phone = getIntent().getStringExtra("phone");
        // Each case sets the title and which rows show. change_mobile and bind_mobile_login leave
        // the phone field empty so the user types a new number, while the other three prefill it
        // from the intent.
        switch (where) {
            case "old_user":
                forget_title.setText(R.string.please_change_pass);
                et_phone_code.setText(phone);
                tv_contact.setVisibility(View.VISIBLE);
                ll_phone_code.setVisibility(View.VISIBLE);
                break;
            case "forget_password":
                forget_title.setText(R.string.find_pass);
                et_phone_code.setText(phone);
                tv_contact.setVisibility(View.VISIBLE);
                ll_phone_code.setVisibility(View.VISIBLE);
                break;
            case "change_password":
                forget_title.setText(R.string.change_pass);
                et_phone_code.setText(phone);
                tv_contact.setVisibility(View.VISIBLE);
                ll_phone_code.setVisibility(View.GONE);
                break;
            case "change_mobile":
                forget_title.setText(R.string.change_mobile_title);
                tv_contact.setVisibility(View.GONE);
                ll_phone_code.setVisibility(View.VISIBLE);
                break;
            case "bind_mobile_login"://微信登录，需绑定手机号
                forget_title.setText(R.string.bind_mobile_title);
                tv_contact.setVisibility(View.GONE);
                ll_phone_code.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Presenter calls from clicks and callbacks all go through this one instance.
        loginPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initListener() {
        /** 验证码*/
        et_code.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(6)});
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the earlier error message.
                tv_code_error.setVisibility(View.GONE);
                if (charSequence.length() > 0) {
                    // Non-empty input switches to spaced bold digits. The typeface is loaded from
                    // assets again on every change.
                    et_code.setLetterSpacing((float) 0.2);
                    Typeface typeFace = Typeface.createFromAsset(App.mContext.getAssets(),
                            "fonts/d_din.ttf");
                    et_code.setTypeface(typeFace, Typeface.BOLD);
                    // Example: 6 code characters with an 11-character phone turn the button
                    // active. 5 code characters, or a 10-character phone, keep it grey.
                    if (charSequence.length() == 6 && et_phone_code.getText().toString().trim().length() == 11) {
                        tv_next.setBackgroundResource(R.drawable.shape_296afc_r10);
                    } else {
                        tv_next.setBackgroundResource(R.drawable.shape_e1e2e5_r10);
                    }
                } else {
                    et_code.setLetterSpacing((float) 0);
                    et_code.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_next.setBackgroundResource(R.drawable.shape_e1e2e5_r10);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The phone input is capped at 11 characters, the length both watchers test for.
        et_phone_code.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(11)});
        et_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    iv_clear_phone_code.setVisibility(View.VISIBLE);
                    et_phone_code.setLetterSpacing((float) 0.2);
                    Typeface typeFace = Typeface.createFromAsset(App.mContext.getAssets(),
                            "fonts/d_din.ttf");
                    et_phone_code.setTypeface(typeFace, Typeface.BOLD);
                    // A filled field is shown at 17sp and drops back to 15sp when emptied.
                    et_phone_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    // Reads the other field so the button state depends on both inputs, whichever
                    // one is being edited.
                    String code = et_code.getText().toString().trim();
                    if (charSequence.length() == 11 && code.length() == 6) {
                        tv_next.setBackgroundResource(R.drawable.shape_296afc_r10);
                    } else {
                        tv_next.setBackgroundResource(R.drawable.shape_e1e2e5_r10);
                    }
                } else {
                    iv_clear_phone_code.setVisibility(View.GONE);
                    et_phone_code.setLetterSpacing((float) 0);
                    et_phone_code.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    et_phone_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.iv_clear_phone_code, R.id.bt_getcode, R.id.tv_contact})
    @Override
    public void onClick(View view) {
        // AntiShake drops repeat taps on the same view id before any case runs. The next and
        // get-code cases add a second OtherUtils.isFastClick check.
        if (AntiShake.check(view.getId())) { //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                stopCountDown();
                back();
                break;
            case R.id.tv_contact:
                // Asks for the phone permission. The dial itself happens in onGranted.
                permissionUtil.setPhonePermission(1);
                break;
            case R.id.tv_next: {
                if (OtherUtils.isFastClick()) return;
                // The trimmed value is stored in phone, which the later callbacks reuse.
                phone = et_phone_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.phone_tip_1);
                    return;
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.show(R.string.toast_phone_isMobileExact);
                    return;
                }
                String code = et_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(R.string.toast_pass_empty);
                    return;
                }
                // A code of the wrong length gets the same treatment as a failed login: the field
                // is cleared and the error row shows.
                if (code.length() != 6) {
                    ToastUtils.show(R.string.code_hint_register);
                    loginError(0, "");
                    return;
                }
                // Only checks whether the number is registered here. The code is verified later,
                // from getByMobile, depending on the flow.
                loginPresenter.getByMobile(phone);
            }
            break;
            case R.id.bt_getcode:
                if (OtherUtils.isFastClick()) return;
                phone = et_phone_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.phone_tip_1);
                    return;
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.show(R.string.toast_phone_isMobileExact);
                    return;
                }
                // Shows a sending label until getCode reports back and starts or stops the
                // countdown.
                bt_getcode.setText(R.string.get_code_ing);
                // bind_mobile_login asks for a login-type code, and every other flow asks for a
                // forgetPassword code.
                if ("bind_mobile_login".equals(where)) {
                    loginPresenter.getCode(phone, "login");
                } else {
                    loginPresenter.getCode(phone, "forgetPassword");
                }
                break;
            case R.id.iv_clear_phone_code:
                et_phone_code.setText("");
                tv_next.setBackgroundResource(R.drawable.shape_e1e2e5_r10);
                break;
            // The dialog's two buttons get this listener in getByMobile rather than through the
            // annotation, so their ids are handled here as well.
            case R.id.tv_dialog_phone_cancel:
                if (dialog_phone_no_register != null) {
                    dialog_phone_no_register.dismiss();
                }
                break;
            case R.id.tv_dialog_phone_confirm:
                if (dialog_phone_no_register != null) {
                    dialog_phone_no_register.dismiss();
                }
                // Confirm hands the unregistered number to InputPhoneActivity and closes this
                // screen.
                Intent intent = new Intent(this, InputPhoneActivity.class);
                intent.putExtra("phone", et_phone_code.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void register(String result) {
    }

    @Override
    public void forgetPassCallBack() {
        finish();
    }

    @Override
    public void loginCallBack(V2LoginBean result, String phone) {
    }

    @Override
    public void loginError(int code, String msg) {
        // Clears the saved code and the input and shows the error row. onClick also calls this
        // directly for a code of the wrong length.
        ForgetPhoneActivity.this.code = "";
        et_code.setText("");
        tv_code_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void logout(boolean isSuccess) {
        // Reached after back in bind_mobile_login. On success, saved settings are cleared, the
        // bind flag is reset and a logged-out event is posted before closing.
        if (isSuccess) {
            SPConfig.clearSP();
            SPUtils.getInstance().put("is_wx_and_need_bind_mobile", false);
            EventBus.getDefault().post(new V2EventLogin(false));
            finish();
        }
    }

    @Override
    public void bindMobile(V2LoginBean result) {
        // On a non-null result, the first-login flag is set, the bind flag is dropped and IM login
        // starts before closing.
        if (result != null) {
            SPUtils.getInstance().put("is_first_login", true);//登录成功
            SPUtils.getInstance().put("is_wx_and_need_bind_mobile", false);
            CommonFun.loginIM(true, true, 0);
            finish();
        }
    }

    @Override
    public void getCode(Boolean isSuccess, String msg) {
        if (isSuccess) {
            bt_getcode.startCountDown();
            tv_code_to_phone.setVisibility(View.VISIBLE);
            // Shows the number the code went to, using the phone read at click time.
            tv_code_to_phone.setText(getString(R.string.code_to_phone, phone));
        } else {
            bt_getcode.stopCountDown();
            tv_code_to_phone.setVisibility(View.GONE);
        }
    }

    @Override
    public void verify(Boolean isSuccess) {
        // The input is cleared whether or not the code passed. The code field still holds the
        // value for ForgetPassActivity.
        et_code.setText("");
        if (isSuccess) {
            if ("change_mobile".equals(where)) {
                loginPresenter.changeMobile(phone);
            } else if ("bind_mobile_login".equals(where)) {
                loginPresenter.bindMobile(phone, "");
            } else {
                Intent intent = new Intent(this, ForgetPassActivity.class);
                intent.putExtra("phone", phone);//手机号
                intent.putExtra("code", code);//验证码
                intent.putExtra("where", where);
                startActivity(intent);
            }
        } else {
            ToastUtils.show(R.string.code_fail);
            tv_code_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getByMobile(UserInfoBean result) {
        // Status 0 takes the unregistered branch. There, change_mobile and bind_mobile_login go on
        // to verification and the other flows show the sign-up dialog. For a registered number,
        // change_mobile is refused, bind_mobile_login is refused only when WeChat is already
        // bound, and the rest go on to verification.
        if (result.getStatus() == 0) {//手机号没注册
            if ("change_mobile".equals(where) || "bind_mobile_login".equals(where)) {//更换手机号
                code = et_code.getText().toString().trim();
                loginPresenter.verifyCode(phone, code);
            } else {//手机号未注册,弹出弹框
                if (dialog_phone_no_register == null) {
                    // The dialog view is inflated without a parent, and its two buttons route back
                    // into onClick.
                    View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_no_register, null);
                    view.findViewById(R.id.tv_dialog_phone_cancel).setOnClickListener(this);
                    view.findViewById(R.id.tv_dialog_phone_confirm).setOnClickListener(this);
                    dialog_phone_no_register = DialogUtils.dialog_dis(this, view);
                }
                dialog_phone_no_register.show();
            }
        } else {//手机号已注册
            if ("change_mobile".equals(where)) {
                ToastUtils.show(R.string.change_mobile_error);
            } else if ("bind_mobile_login".equals(where)) {
                //已微信绑定 toast  未绑定 成功登录
                if (result.isBindWechat()) {
                    ToastUtils.show(R.string.bind_mobile_error);
                } else {
                    code = et_code.getText().toString().trim();
                    loginPresenter.verifyCode(phone, code);
                }
            } else {
                code = et_code.getText().toString().trim();
                loginPresenter.verifyCode(phone, code);
            }
        }
    }

    @Override
    public void onDenied() {
    }

    @Override
    public void onGranted() {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:010-55550123");
        dialIntent.setData(data);
        startActivity(dialIntent);
    }

    private void back() {
        // Four flows simply finish. bind_mobile_login logs out instead and finishes only from the
        // logout callback. A where value that matches no case does nothing.
        switch (where) {
            case "old_user":
            case "forget_password":
            case "change_password":
            case "change_mobile":
                finish();
                break;
            case "bind_mobile_login": //若绑定页面返回，则登出
                loginPresenter.login_out();
                break;
        }
    }

    public void stopCountDown() {
        // Guards against bt_getcode being null, which it is once the bindings are cleared.
        if (bt_getcode != null) bt_getcode.stopCountDown();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the back icon instead of the default finish.
        stopCountDown();
        back();
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the base teardown, and the dialog is dismissed when the
        // activity goes away.
        stopCountDown();
        super.onDestroy();
        if (dialog_phone_no_register != null) {
            dialog_phone_no_register.dismiss();
        }
    }
}
