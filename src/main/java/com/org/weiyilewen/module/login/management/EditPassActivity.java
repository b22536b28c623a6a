/*
 * Changes the account password in two stages on one screen. First the user enters the current
 * password, and tv_save asks AccountManagePresenter to check it. When checkPassword reports 1, the
 * screen switches to new-password mode. A second tv_save then calls editPass with the phone, old
 * and new passwords, and a successful result closes the screen. The setNewPass flag decides which
 * stage each click, back press and callback applies to.
 */
package com.org.weiyilewen.module.login.management;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.UserInfoBean;
import com.org.weiyilewen.module.login.forget.ForgetCodeActivity;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.AsteriskPasswordTransformationMethod;
import com.org.weiyilewen.views.top_app.AntiShake;

public class EditPassActivity extends BaseActivity implements AccountManageContract.IView {

    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.cb_eye)
    CheckBox cb_eye;
    @BindView(R.id.tv_forget_pass)
    TextView tv_forget_pass;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Loaded from shared preferences in initData; it is sent with both requests and passed to the
     * forgot-password screen.
     */
    private String user_phone;
    /**
     * Read from the field during the first stage and kept unchanged during the second, so editPass
     * still receives it.
     */
    private String old_pass;
    private AccountManagePresenter managePresenter;
    /**
     * Mirrors the eye checkbox and picks the plain-text or masked styling in the text watcher.
     */
    private boolean eye_open = false;
    /**
     * False while the current password is being entered, true after a successful check.
     */
    private boolean setNewPass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_pass;
    }

    @Override
    protected void initView() {
        et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        et_pass.setTransformationMethod(new AsteriskPasswordTransformationMethod());
    }


    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .barColor(R.color.white)//状态栏和导航栏颜色
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        user_phone = SPUtils.getInstance().getString("user_phone");
        managePresenter = new AccountManagePresenter(this, this);
    }

    @Override
    protected void initListener() {
        // setFilters replaces the whole filter array, so any maxLength from the layout is dropped;
        // the watcher below caps the length instead.
        et_pass.setFilters(new InputFilter[]{new SpaceFilter()});   //不能输入空格
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Styling depends on both the content and eye_open. Plain text gets 0.2 letter
                // spacing, the bundled bold font and 17sp. Masked text gets 0.3 spacing and 10sp.
                // An empty field hides the eye and resets to 13sp normal.
                if (charSequence.length() > 0) {
                    cb_eye.setVisibility(View.VISIBLE);
                    if (eye_open) {
                        et_pass.setLetterSpacing((float) 0.2);
                        Typeface typeface = Typeface.createFromAsset(App.mContext.getAssets(), "fonts/d_din.ttf");
                        et_pass.setTypeface(typeface, Typeface.BOLD);
                        et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    } else {
                        et_pass.setLetterSpacing((float) 0.3);
                        et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }
                    // At eight characters the save button takes the highlighted background; only
                    // the background changes here.
                    if (charSequence.length() >= 8) {
                        tv_save.setBackgroundResource(R.drawable.shape_296afc_r10);
                        // Longer input is cut to ten characters: pasting 12 keeps the first 10 and
                        // puts the cursor at the end. setText reruns this watcher with a length of
                        // 10, which does not truncate again.
                        if (charSequence.length() > 10) {
                            et_pass.setText(charSequence.toString().substring(0, 10));
                            et_pass.setSelection(10);
                        }
                    }else {
                        tv_save.setBackgroundResource(R.drawable.shape_e1e2e5_r10);
                    }
                } else {
                    cb_eye.setVisibility(View.INVISIBLE);
                    et_pass.setLetterSpacing(0);
                    et_pass.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    et_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                eye_open = b;
                // Checked shows plain text; unchecked restores the asterisk mask.
                et_pass.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance() : new AsteriskPasswordTransformationMethod());
                //切换后将EditText光标置于末尾
                et_pass.setSelection(et_pass.length());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_forget_pass, R.id.tv_save})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {   //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_forget_pass:   //忘记密码
                Intent intent = new Intent(this, ForgetCodeActivity.class);
                intent.putExtra("phone",user_phone);
                intent.putExtra("where","forget_password");
                startActivity(intent);
                break;
            case R.id.tv_save:   //校验旧密码或保存新密码
                // A second fast-click guard, on top of AntiShake, applies only to saving.
                if (OtherUtils.isFastClick()) {
                    return;
                }
                if (!setNewPass){
                    old_pass = et_pass.getText().toString().trim();
                }
                // In either stage an empty old_pass stops here with a toast, so the new-password
                // branch runs only once a current password is known.
                if (TextUtils.isEmpty(old_pass)) {
                    ToastUtils.show(R.string.toast_oldPass_empty);
                }else{
                    if (setNewPass){
                        String new_pass = et_pass.getText().toString().trim();
                        if (TextUtils.isEmpty(new_pass)) {
                            ToastUtils.show(R.string.toast_newPass_empty);
                        }else {
                            managePresenter.editPass(user_phone, old_pass, new_pass);
                        }
                    }else {
                        managePresenter.checkPassword(user_phone,old_pass);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * In new-password mode, back returns to the first stage, refills the field with old_pass and
     * masks it; otherwise it closes the screen. onBackPressed takes the same path.
     */
    private void back(){
        if (setNewPass){
            setNewPass = false;
            et_pass.setText(old_pass);
            cb_eye.setChecked(false);
            setViewChange();
        }else{
            finish();
        }
    }

    private void setViewChange() {
        tv_title_2.setText(setNewPass ? R.string.new_pass_title:R.string.old_pass_title);
        et_pass.setHint(setNewPass ? R.string.new_pass:R.string.old_pass);
        tv_save.setText(R.string.finish);
        tv_forget_pass.setVisibility(setNewPass ? View.GONE: View.VISIBLE);
    }

    @Override
    public void editPass(boolean flag) {
        if (flag) {
            finish();
        } else {
            // A failed change unmasks the field so the user can see what was typed.
            cb_eye.setChecked(true);
        }
    }

    @Override
    public void checkPassword(int flag) {
        // A flag of 1 moves to the new-password stage and re-reads old_pass from the field before
        // clearing it. A flag of -1 toasts an error and unmasks the field. Any other flag changes
        // nothing.
        if (flag == 1){
            setNewPass = true;
            old_pass = et_pass.getText().toString().trim();
            et_pass.setText("");
            cb_eye.setChecked(false);
            setViewChange();
        }else if (flag == -1){
            ToastUtils.show(R.string.pass_error);
            cb_eye.setChecked(true);
        }
    }

    /**
     * These AccountManageContract callbacks are not used by this screen and do nothing.
     */
    @Override
    public void hasPassword(boolean isTrue) {

    }

    @Override
    public void getByMobile(UserInfoBean data) {

    }

    @Override
    public void bindWx(boolean flag) {

    }

    @Override
    public void unbindWx(boolean flag) {

    }

    @Override
    public void onBackPressed() {
        back();
    }
}
