/*
 * Stand-in for the vendor push channel (a device service that cannot run here): it keeps whether
 * the channel is started and which user it is bound to, so PushSetting works as in the app.
 */
package com.org.weiyilewen.push.TPNSPush;

import android.util.Log;

import com.org.weiyilewen.push.PushSettingInterface;

public class TPNSPushSetting implements PushSettingInterface {
    private static final String TAG = "TPNSPushSetting";
    private static boolean started;
    private static String boundUserId;

    @Override
    public void init() {
        started = true;
        Log.i(TAG, "push channel started");
    }

    @Override
    public void unInit() {
        started = false;
        boundUserId = null;
        Log.i(TAG, "push channel stopped");
    }

    @Override
    public void bindUserID(String userID) {
        boundUserId = userID;
        Log.i(TAG, "bound to " + userID + (started ? "" : " (channel not started)"));
    }

    @Override
    public void unBindUserID(String userID) {
        if (userID != null && userID.equals(boundUserId)) {
            boundUserId = null;
        }
        Log.i(TAG, "unbound " + userID);
    }
}
