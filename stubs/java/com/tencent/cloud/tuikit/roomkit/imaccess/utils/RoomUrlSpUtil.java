package com.tencent.cloud.tuikit.roomkit.imaccess.utils;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

/**
 * Stand-in for TUIRoomKit (not served): keeps the link of the meeting being entered in the app's
 * preferences, where the meeting screens would read it for sharing.
 */
public class RoomUrlSpUtil {
    private static final String PREFS = "tuiroomkit";
    private static final String KEY_ROOM_URL = "room_url";

    public static void saveRoomUrlToSp(String url) {
        Context context = TUILogin.getAppContext();
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ROOM_URL, url).apply();
        }
    }
}
