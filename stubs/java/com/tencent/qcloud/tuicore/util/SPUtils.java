package com.tencent.qcloud.tuicore.util;

/**
 * Stand-in for TUIKit's tuicore (not served): reads the app's default preferences, the same store
 * the app writes through blankj's SPUtils (served), to which it hands on.
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key);
    }

    public long getLong(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getLong(key);
    }
}
