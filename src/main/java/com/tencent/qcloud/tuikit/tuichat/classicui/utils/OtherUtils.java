/*
 * Static helpers: tap debouncing with two independent time windows, error logging split into
 * chunks, reading a value from the app's manifest metadata, checking whether a service class is
 * running, and reading or setting the music stream volume. Each debounce method keeps its own
 * last-click time in a static field shared by every caller in the process.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class OtherUtils {
    private static long lastClickTime;
    private static long lastClickTime_delay;

    /**
     * 判断是否快速点击
     */
    public static boolean isFastClick() {
        // A click counts as fast when it comes less than 1000ms after the last accepted one. Only
        // accepted clicks move lastClickTime, so with clicks at 0, 900 and 1100ms the second is
        // fast and the third is not. The first call always passes because the field starts at 0.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastClick(int delayTime) {
        // Uses its own timestamp, so it never interacts with the one-second window above.
        long time = System.currentTimeMillis();
        if (time - lastClickTime_delay < delayTime) {
            return true;
        }
        lastClickTime_delay = time;
        return false;
    }

    public static void logs(String tag, String msg) { //解决log太长显示不完整的问题
        // Chunk size is 2001 minus the tag length. With the tag "Chat", each chunk holds 1997
        // chars, so a 5000-char message logs as 1997, 1997 and 1006.
        int maxLength = 2000 + 1 - tag.length(); //计算每段msg最大长度
        while (msg.length() > maxLength) {
            Log.e(tag, msg.substring(0, maxLength));
            msg = msg.substring(maxLength);
        }
        Log.e(tag, msg);
    }

    public static String getAppMetadataValue(Context context, String tag) {
        String value = "";
        if (context == null || TextUtils.isEmpty(tag)) {
            return value;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String applicationName = context.getPackageName();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationName, PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Bundle metaData = applicationInfo.metaData;
                if (metaData != null) {
                    // Bundle.getString returns null for a missing key or a non-string value, so
                    // the code falls back to getInt, which returns 0 when the key is absent. A
                    // missing key therefore yields "0", while a thrown exception leaves the empty
                    // string.
                    value = metaData.getString(tag);
                    if (TextUtils.isEmpty(value))
                        value = String.valueOf(metaData.getInt(tag));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    public static boolean isServiceRunning(Context context, String cls) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return isRunning;
        }
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < serviceList.size(); i++) {
            if (cls.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
    public static int getMediaMaxVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getMediaVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setMediaVolume(Context context, int volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 change the volume without showing the system volume UI. The volume should lie
        // between 0 and getMediaMaxVolume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
