package com.tencent.qcloud.ugckit;

import android.content.Context;

/**
 * Stand-in for UGCKit (not served): keeps the application context; the upload stand-in needs nothing more.
 */
public class UGCKit {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
