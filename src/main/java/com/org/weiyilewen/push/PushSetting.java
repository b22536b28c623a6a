/*
 * Selects the push channel from saved preferences and passes the init, bind, unbind and uninit
 * calls to TPNSPushSetting. The only shared state is the static channel flag.
 */
package com.org.weiyilewen.push;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.org.weiyilewen.app.App;
import com.org.weiyilewen.push.TPNSPush.TPNSPushSetting;

public class PushSetting {
    /**
     * Process-wide flag that stays true until initPush loads the saved value.
     */
    public static boolean isTPNSChannel = true;

    public void initPush() {
        SharedPreferences preferences;
        preferences = App.mContext.getSharedPreferences("TUIKIT_DEMO_SETTINGS",
                Activity.MODE_PRIVATE);
        // Falls back to true when no value has been saved under this key.
        isTPNSChannel = preferences.getBoolean("isTPNSChannel", true);//TPNS
        Log.i("PushSetting", "initPush isTPNSChannel = " + isTPNSChannel);
        // Each method creates a new TPNSPushSetting, so no instance is kept between calls.
        TPNSPushSetting TPNSPushSetting = new TPNSPushSetting();
        TPNSPushSetting.init();

    }

    public void bindUserID(String userID) {

        TPNSPushSetting TPNSPushSetting = new TPNSPushSetting();
        TPNSPushSetting.bindUserID(userID);

    }

    public void unBindUserID(String userID) {
        TPNSPushSetting TPNSPushSetting = new TPNSPushSetting();
        TPNSPushSetting.unBindUserID(userID);

    }

    public void unInitPush() {

        TPNSPushSetting TPNSPushSetting = new TPNSPushSetting();
        TPNSPushSetting.unInit();
    }


}
