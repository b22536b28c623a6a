package com.org.weiyilewen.module.login.register;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.weiyilewen.R;

/**
 * Registration from a scanned invite QR code: the login screen with the inviter's code (extra
 * "promoterCode") filled in for the new account, a switch between SMS code and password, and a link
 * to the plain login screen.
 */
public class InputPhonesActivity extends InputPhoneActivity {
    LinearLayout tv_login_change;
    ImageView psimg;
    TextView pstext;
    LinearLayout phlayout;

    private boolean passwordMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phones;
    }

    @Override
    protected void initView() {
        super.initView();
        String promoterCode = getIntent().getStringExtra("promoterCode");
        if (!TextUtils.isEmpty(promoterCode)) {
            et_invite_code.setText(promoterCode);
            et_invite_code.setEnabled(false);
        }
    }

    @Override
    protected void showMode(boolean code) {
        super.showMode(code);
        passwordMode = !code;
        pstext.setText(code ? R.string.login_with_password : R.string.login_with_code);
        psimg.setSelected(!code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phlayout:
                showMode(passwordMode);
                break;
            case R.id.tv_login_change:
                startActivity(new Intent(this, InputPhoneActivity.class));
                finish();
                break;
            default:
                super.onClick(v);
        }
    }
}
