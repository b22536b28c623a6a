/*
 * Settings screen for message notifications and background running. initView styles the toolbar
 * and binds the lcv_info switch to the stored "push_flag" preference, writing every toggle back.
 * onResume refreshes the push label from the system notification state. onClick, guarded by
 * AntiShake, handles the back button, the permission page, the battery-optimization prompt and the
 * notification prompt.
 */
package com.org.weiyilewen.module.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.utils.BackgroundUtils;
import com.org.weiyilewen.utils.NotificationPermissionUtil;
import com.org.weiyilewen.utils.PermissionPageManagement;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

public class InfoPermisionActivity extends BaseActivity {
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;

    @BindView(R.id.tv_title_left)
    TextView tv_title_left;

    @BindView(R.id.lcv_info)
    LineControllerView lcv_info;

    @BindView(R.id.lcv_permission)
    LineControllerView lcv_permission;
    @BindView(R.id.push)
    TextView push;

    /**
     * Assigned when the battery-optimization dialog is shown and handed to the BackgroundUtils
     * calls from its positive button; null until that dialog has been shown once.
     */
    private AlertDialog alertDialog1;

    /**
     * Mirrors the lcv_info switch and is loaded from the preference in initView.
     */
    private boolean openPush = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_permission;
    }

    @Override
    protected void initView(){
        fl_toolbar.setBackgroundColor(getColor(R.color.white));
        tv_title_left.setText(R.string.setting_info_permission);
        tv_title_left.setVisibility(View.VISIBLE);
        // A missing key yields true, so the switch starts on at first launch.
        openPush = SPUtils.getInstance().getBoolean("push_flag", true);
        // The saved state is applied before the listener is attached, so this initial value never
        // reaches the listener below.
        lcv_info.setChecked(openPush);
        lcv_info.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                openPush = isChecked;
                lcv_info.setChecked(openPush);
                // Stored on every change, so the next initView restores the user's choice.
                SPUtils.getInstance().put("push_flag", openPush);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The notification state is read on every resume, the first one included, so a change
        // made in the system settings shows on return.
        if (!NotificationPermissionUtil.isNotificationEnabled(this)){
            push.setText("未开启通知");
        }else {
            push.setText("已开启通知");
        }
    }



    @OnClick({R.id.iv_back,R.id.lcv_permission,R.id.ll_check_updates,R.id.ll_check_updatess})
    public void onClick(View view) {
        // AntiShake.check is queried with the view id, and a true result drops the click entirely.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lcv_permission:
                PermissionPageManagement.goToSetting(this);
                break;
            case R.id.ll_check_updates://关闭电池管理
                // The dialog appears only while the app is not exempt from battery optimization;
                // otherwise a toast says it is already on.
                if (!BackgroundUtils.isIgnoreBatteryOptimized(this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("后台运行设置")
                            .setMessage("为保证APP正常接收消息、后台运行，请：\n\n1. 关闭电池优化\n2. 开启自启动、后台保护")
                            .setPositiveButton("去设置", (dialog, which) -> {
                                // 触发系统请求
                                BackgroundUtils.requestIgnoreBatteryOptimization(this,alertDialog1);
                                // 再打开厂商自启动页
                                BackgroundUtils.openVendorAutoStartManager(this,alertDialog1);
                            })
                            .setNegativeButton("取消", null);
                    // show() returns the dialog and it is stored here; the positive-button lambda
                    // reads the field only when clicked, so it passes this same instance.
                    alertDialog1 = builder.show();
                }else {
                    ToastUtils.show("已经打开");
                }
                break;
            case R.id.ll_check_updatess: //开启通知
                // This dialog is not stored; its button opens the system notification settings,
                // and onResume updates the label when the user comes back.
                if (!NotificationPermissionUtil.isNotificationEnabled(this)) {
                    new androidx.appcompat.app.AlertDialog.Builder(this)
                            .setTitle("通知权限")
                            .setMessage("需要开启通知权限，才能及时接收聊天离线消息")
                            .setPositiveButton("去设置", (dialog, which) -> NotificationPermissionUtil.openNotificationSetting(this))
                            .setNegativeButton("取消", null)
                            .show();
                }else {
                    ToastUtils.show("已开启推送通知");
                }
                break;
        }
    }

    private void chessp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PowerManager powerManager = getSystemService(PowerManager.class);
            if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                // Android 11+ 请求忽略电池优化
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } else {
                ToastUtils.show("已经打开");
            }
        } else {
            // 低版本引导到应用详情页
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }
}
