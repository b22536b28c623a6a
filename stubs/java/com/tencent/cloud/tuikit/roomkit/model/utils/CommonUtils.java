package com.tencent.cloud.tuikit.roomkit.model.utils;

import android.content.Context;

/**
 * Stand-in for TUIRoomKit (not served): the app's label, for permission prompts.
 */
public class CommonUtils {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
