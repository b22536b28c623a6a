package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

/**
 * Stand-in for TUIKit's tuichat (not served): the chat module's application context, the one
 * TUILogin was set up with.
 */
public class TUIChatService {
    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }
}
