package com.tencent.qcloud.tuicore.util;

import android.content.Context;

/**
 * Stand-in for TUIKit's tuicore (not served): screen size in pixels.
 */
public class ScreenUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
