/*
 * Static helpers for debouncing clicks, logging long text in chunks, reading manifest metadata,
 * checking whether a service is running, and reading or setting the music stream volume. The only
 * shared state is two static timestamps, one for each isFastClick overload, so the fixed
 * one-second check and the caller-timed check never reset each other. The other helpers keep no
 * state: each fetches its system service or package info fresh on every call.
 */
package com.org.weiyilewen.utils;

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
    /**
     * Time of the last click accepted by isFastClick(); only the no-argument overload reads or
     * writes it.
     */
    private static long lastClickTime;
    private static long lastClickTime_delay;

    /**
     * Returns true when called within 1000 ms of the last accepted call. Only accepted calls
     * (those returning false) move the timestamp, so a burst of taps is rejected until a full
     * second has passed since the last accepted one. For example, a tap accepted at t=0 makes
     * t=600 rejected and t=1000 accepted.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Same rule with a caller-chosen window in milliseconds, tracked by its own timestamp. Clicks
     * accepted here do not affect the one-second overload.
     */
    public static boolean isFastClick(int delay) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime_delay < delay) {
            return true;
        }
        lastClickTime_delay = time;
        return false;
    }

    /**
     * Logs at error level in pieces of (2001 minus tag length) characters. With the tag "net" (3
     * chars) and a 4500-char message, the pieces are 1998, 1998 and 504 characters.
     */
    public static void logs(String tag, String info) {
        int tagLength = tag.length();
        int length = 2001;
        length = length - tagLength;
        //分段输出过长的字符串
        //防止一行显示太长的字符串无法在logcat中显示完全
        while (info.length() > length) {
            String logContent = info.substring(0, length);
            Log.e(tag, logContent);
            info = info.substring(length);
        }
        Log.e(tag, info);
    }

    /**
     * 获取applicaiton中的metadata数据
     *
     * @param name    metadata名称
     * @return value 如果为Integer类型，则返回为String
     */
    public static String getAppMetadataValue(Context context, String name) {
        // "" is returned when context is null, name is empty, the application info or its metadata
        // bundle is missing, or the lookup throws.
        String value = "";
        if (context != null && !TextUtils.isEmpty(name)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    Bundle bundle = appInfo.metaData;
                    if (bundle != null) {
                        value = bundle.getString(name);
                        // Integer metadata is not returned by getString, so this fallback converts
                        // it. A key absent from the bundle also reaches this point, and
                        // Bundle.getInt returns 0 for it, so a missing key yields "0" rather than
                        // "".
                        if (TextUtils.isEmpty(value)) {
                            value = String.valueOf(bundle.getInt(name));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 判断某个服务是否运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Integer.MAX_VALUE asks for every running service. The match compares the full class
            // name of each service component, and className must be non-null because equals is
            // called on it.
            List<ActivityManager.RunningServiceInfo> taskServList = am.getRunningServices(
                    Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo serviceInfo : taskServList) {
                if (className.equals(serviceInfo.service.getClassName())) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }

    /**
     *获取媒体最大音量
     */
    public static int getMediaMaxVolume(Context context){
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Upper bound for the progress value passed to setMediaVolume; every volume helper here
        // uses STREAM_MUSIC.
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     *获取当前媒体音量
     */
    public static int getMediaVolume(Context context){
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     *设置当前媒体音量
     * @param progress 进度媒体
     */
    public static void setMediaVolume(Context context,int progress){
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A flags value of 0 asks AudioManager to show no volume panel and play no sound while
        // changing the level.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }
}
