package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

/**
 * Stand-in for TUIKit's tuichat (not served): the chat module's log, written to Android's log.
 */
public class TUIChatLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
