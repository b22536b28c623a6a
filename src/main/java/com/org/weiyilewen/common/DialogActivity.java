/*
 * Shows a full-screen prompt with a half-black status bar and two buttons, one to close and one to
 * call; Back does nothing. The call button asks PermissionUtil for the phone permission. The
 * dialer opens, with a fixed number filled in, only when onGranted comes back. A denial leaves the
 * screen as it is.
 */
package com.org.weiyilewen.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

public class DialogActivity extends BaseActivity implements PermissionUtil.PermissionBack {
    private PermissionUtil permissionUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    protected void init() {
        super.init();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//重置窗口大小
        ImmersionBar.with(this).statusBarColor(R.color.black_50).init();
        StatusBarUtil.setImmersiveStatusBar(this,true);
        // This activity is passed as both arguments and receives the onGranted and onDenied
        // results. The object is created in init, so it exists before any click reaches
        // setPhonePermission.
        this.permissionUtil = new PermissionUtil(this,this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_dialog_resume,R.id.tv_phone})
    public void onClick(View view) {
        if (AntiShake.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_dialog_resume:
                finish();
                break;
            case R.id.tv_phone:
                permissionUtil.setPhonePermission(1);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onGranted() {
        // ACTION_DIAL only fills in the dialer, so the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:010-55501234");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onBackPressed() {
    }
}
