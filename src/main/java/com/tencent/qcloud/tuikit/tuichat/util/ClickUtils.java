/*
 * Debounces clicks process-wide with two separate static timestamps: one uses a fixed one-second
 * window, the other a window the caller passes in.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

public class ClickUtils {
    private static long lastClickTime;
    private static long lastClickTime_delay;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A rejected click leaves the stored time unchanged, so clicks at 0, 600 and 1100 ms
        // return false, true, false.
        if ( time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastClick(int delay) {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime_delay < delay) {
            return true;
        }
        lastClickTime_delay = time;
        return false;
    }
}
