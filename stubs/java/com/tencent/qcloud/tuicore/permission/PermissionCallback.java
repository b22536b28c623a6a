package com.tencent.qcloud.tuicore.permission;

/**
 * Stand-in for TUIKit's tuicore (not served): outcome of a permission request.
 */
public abstract class PermissionCallback {
    public abstract void onGranted();

    public void onDenied() {
    }
}
