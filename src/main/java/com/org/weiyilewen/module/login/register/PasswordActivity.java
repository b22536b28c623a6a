/*
 * Lets a user set a password. initView reads the phone and the origin (whereCome) from the
 * launching intent. The text watcher restyles the field and switches the save button's look as the
 * length changes. The save click accepts 8 to 10 characters before asking LoginPresenter to store
 * the password through editPass. The presenter answers through the LoginContract.IView callbacks,
 * of which only register and loginError act here. The back arrow, skip, system back and register()
 * all leave through closePage, which picks the next screen from whereCome.
 */
package com.org.weiyilewen.module.login.register;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.UserInfoBean;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.module.auth.AuthActivity;
import com.org.weiyilewen.module.login.LoginContract;
import com.org.weiyilewen.module.login.LoginPresenter;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.AsteriskPasswordTransformationMethod;
import com.org.weiyilewen.views.top_app.AntiShake;

public class PasswordActivity extends BaseActivity implements LoginContract.IView {

    private LoginPresenter presenter;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.cb_eye)
    CheckBox cb_eye;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    /**
     * This default is overwritten in initView by the intent's whereCome extra. The save handler,
     * register() and closePage compare it with "register".
     */
    private String whereCome = "register";//默认 register
    private String phone;
    private String code;

    /**
     * Mirrors the cb_eye state so the watcher can choose the visible style (bold, 17sp, spacing
     * 0.2) or the masked style (10sp, spacing 0.3).
     */
    private boolean eye_open= false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }


    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
    }

    @Override
    protected void initView() {
        et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        et_pass.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        whereCome = getIntent().getStringExtra("whereCome");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initListener() {
        // setFilters replaces any filters declared in the layout, so SpaceFilter is the only input
        // filter on this field.
        et_pass.setFilters(new InputFilter[]{new SpaceFilter()});
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Styling is reapplied on each edit. Toggling cb_eye alone changes the masking but
                // not the font, size or spacing until the next change.
                if (s.length() > 0){

                    cb_eye.setVisibility(View.VISIBLE);
                    if (eye_open){
                        et_pass.setLetterSpacing(0.2f);
                        Typeface typeface = Typeface.createFromAsset(App.mContext.getAssets(), "fonts/d_din.ttf");
                        et_pass.setTypeface(typeface, Typeface.BOLD);
                        et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                    }else {
                        et_pass.setLetterSpacing(0.3f);
                        et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                    }

                    // Eight characters is the save check's minimum. Reaching it only changes the
                    // button background; the click still revalidates the length.
                    if (s.length() >=8){
                        tv_save.setBackgroundResource(R.drawable.shape_296afc_r10);
                        // Trims the text to 10 characters and puts the cursor at the end. setText
                        // re-enters this watcher with 10 characters, which stays in the >=8 branch
                        // and does not trim again. For example, pasting 12 characters keeps the
                        // first 10.
                        if (s.length() > 10){
                            et_pass.setText(s.toString().substring(0,10));
                            et_pass.setSelection(10);
                        }

                    }else{
                        tv_save.setBackgroundResource(R.drawable.shape_e1e2e5_r10);
                    }
                }else {
                    // When the field is empty, the eye toggle is hidden and the plain 13sp style
                    // from initView is restored.
                    cb_eye.setVisibility(View.INVISIBLE);
                    et_pass.setLetterSpacing(0.0f);
                    et_pass.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                eye_open = isChecked;
                // setSelection puts the cursor back at the end after the way the text is shown has
                // been swapped.
                et_pass.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : new AsteriskPasswordTransformationMethod());
                et_pass.setSelection(et_pass.length());
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_skip_pass})
    public void onClick(View view) {
        // AntiShake.check on the view id guards every click, and OtherUtils.isFastClick also
        // guards save. When either returns true, the click is dropped.
        if(AntiShake.check(view.getId()))return;
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_skip_pass:
                closePage();
                break;
            case R.id.tv_save:
                //设置密码点击保存
                if (OtherUtils.isFastClick()) return;
                String pass = et_pass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtils.show(R.string.toast_pass_empty);
                    return;
                }
                // Rejects any length outside 8 to 10 inclusive. loginError(0, "") then checks
                // cb_eye, and its listener reveals the password so the user can see what was
                // typed.
                if(pass.length()<8||pass.length()>10){
                    ToastUtils.show(R.string.password_hint_register);
                    loginError(0,"");
                    return;
                }
                // Only the register origin saves. editPass receives the phone with an empty second
                // argument, and the code extra is not sent. For other origins, save does nothing.
                if(whereCome.equals("register")){
                    presenter.editPass(phone,"",pass);
                }
                break;
        }
    }

    @Override
    public void getCode(Boolean success, String msg) {

    }

    /**
     * The toast is shown only for the register origin; closePage then chooses the next screen in
     * every case.
     */
    @Override
    public void register(String msg) {
        //注册成功以后
        if(whereCome.equals("register")){
            ToastUtils.show("注册并登录成功！");
        }

        closePage();
    }

    @Override
    public void getByMobile(UserInfoBean userInfoBean) {

    }

    @Override
    public void loginCallBack(V2LoginBean data, String msg) {

    }

    @Override
    public void bindMobile(V2LoginBean data) {

    }

    @Override
    public void loginError(int code, String msg) {
        // Setting the box checked fires the listener in initListener, so eye_open becomes true and
        // the field shows plain text.
        cb_eye.setChecked(true);
    }

    @Override
    public void verify(Boolean data) {

    }

    @Override
    public void forgetPassCallBack() {

    }

    @Override
    public void logout(boolean success) {

    }

    @Override
    public void onBackPressed() {
        // Overrides back without calling super, so system back takes the same route as the back
        // arrow and skip.
        closePage();
    }
    private void closePage(){
        // The register origin opens AuthActivity and then calls CommonFun.closeLoginPage; any
        // other origin calls CommonFun.gotoMain.
        if(whereCome.equals("register")){
            startActivity(new Intent(this, AuthActivity.class));
            CommonFun.closeLoginPage();
        }else{
            CommonFun.gotoMain();
        }
    }
}
