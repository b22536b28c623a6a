package com.org.weiyilewen.utils.permission;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

/**
 * Explains a special permission (one granted on a settings page) before that page opens. Go to
 * settings continues, cancel gives up the request.
 */
public class OtherRationale implements Rationale<Void> {
    private final int type;

    /**
     * type is one of PermissionUtil.NOTIFICATION, NOTIFICATION_LISTENER, SYSTEM_SETTING and
     * ALERT_WINDOW.
     */
    public OtherRationale(int type) {
        this.type = type;
    }

    @Override
    public void showRationale(Context context, Void data, RequestExecutor executor) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("该功能需要开启" + name() + "，请在设置中允许")
                .setPositiveButton("去设置", (dialog, which) -> executor.execute())
                .setNegativeButton("取消", (dialog, which) -> executor.cancel())
                .show();
    }

    private String name() {
        switch (type) {
            case PermissionUtil.NOTIFICATION:
                return "通知权限";
            case PermissionUtil.NOTIFICATION_LISTENER:
                return "通知使用权";
            case PermissionUtil.SYSTEM_SETTING:
                return "修改系统设置权限";
            case PermissionUtil.ALERT_WINDOW:
                return "悬浮窗权限";
            default:
                return "相关权限";
        }
    }
}
