package com.tencent.qcloud.tuikit.tuichat.classicui;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

/**
 * Stand-in for TUIKit's tuichat (not served): the classic chat UI's application context, the one
 * TUILogin was set up with.
 */
public class ClassicUIService {
    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }
}
