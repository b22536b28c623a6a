/*
 * Verifies the user's current phone number before a number change can go on. The first three
 * digits of the stored phone are shown in one pin view, and the user types the rest into the
 * second. On full entry the two parts are joined and compared with the stored number. A match
 * opens ForgetPhoneActivity tagged "change_mobile" and closes this screen. A contact button asks
 * for phone permission and, once it is granted, opens the dialer.
 */
package com.org.weiyilewen.module.login.management;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.login.forget.ForgetPhoneActivity;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.views.Pinview;
import com.org.weiyilewen.views.top_app.AntiShake;

public class ChangeMobileActivity extends BaseActivity implements PermissionUtil.PermissionBack {

    @BindView(R.id.pin_view_start)
    Pinview pin_view_start;
    @BindView(R.id.pin_view)
    Pinview pin_view;

    /**
     * Read from shared preferences under "user_phone" in initView; the pin listener and the prefix
     * fill below both rely on it.
     */
    private String phone_old;
    private PermissionUtil permissionUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mobile;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .barColor(R.color.white)//状态栏和导航栏颜色
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        permissionUtil = new PermissionUtil(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        pin_view_start.setEnable();
        pin_view_start.setTextColor(getColor(R.color.gray_0d1633));
        pin_view_start.setTextSize(17);
        pin_view.setTextColor(getColor(R.color.gray_0d1633));
        pin_view.setTextSize(17);
        phone_old = SPUtils.getInstance().getString("user_phone");
    }

    @Override
    protected void initListener() {
        pin_view.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean b) {
                String s = pinview.getValue();
                // The three-character prefix is prepended only when the stored number has at least
                // three characters; for example, stored 13800001111 and typed 00001111 give "138"
                // + "00001111" = 13800001111, a match.
                s =  phone_old.length() >= 3 ? phone_old.substring(0,3) + s : s;
                if (s.equals(phone_old)){
                    Intent intent = new Intent(ChangeMobileActivity.this, ForgetPhoneActivity.class);
                    intent.putExtra("where", "change_mobile");
                    startActivity(intent);
                    finish();
                }else{
                    ToastUtils.show(R.string.phone_error);
                    // On a mismatch the input is wiped, so the user retypes the whole remainder.
                    pin_view.clearValue();
                }

            }

            @Override
            public void onDataNoEntered() {

            }
        });
        pin_view_start.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean b) {

            }

            @Override
            public void onDataNoEntered() {

            }
        });

        // An empty or missing stored phone leaves the prefix view blank.
        if (!TextUtils.isEmpty(phone_old)){
            String s = phone_old.substring(0,3);
            pin_view_start.setValue(s);
        }
    }
    @OnClick({R.id.iv_back, R.id.tv_contact})
    public void onClick(View view) {
        // A true result from AntiShake.check stops the click from being handled.
        if (AntiShake.check(view.getId())) {   //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_contact:
                // The dial intent is sent from onGranted, which PermissionUtil calls back;
                // onDenied does nothing.
                permissionUtil.setPhonePermission(1);
                break;
            default:
                break;
        }
    }


    @Override
    public void onGranted() {
        // 开启拨号界面   数据为tel:电话号码
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:000-55501234"));
        startActivity(intent);
    }

    @Override
    public void onDenied() {

    }
}
