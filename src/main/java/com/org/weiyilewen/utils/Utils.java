package com.org.weiyilewen.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

/**
 * Helpers of the speech recognition setup.
 */
public class Utils {
    private static final String TAG = "NuiUtils";

    /**
     * This install's device id, the one App keeps under "devices_id"; a new one is made and kept
     * when there is none yet.
     */
    public static String getDeviceId() {
        String id = SPUtils.getInstance().getString("devices_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.getInstance().put("devices_id", id);
        }
        return id;
    }

    /**
     * Logs a failed speech step and returns the message, e.g. "init failed, error code 240001".
     */
    public static String getMsgWithErrorCode(int code, String status) {
        String msg = status + " failed, error code " + code;
        Log.e(TAG, msg);
        return msg;
    }
}
