package com.org.weiyilewen.views.top_app;

import android.os.SystemClock;

/**
 * The click timing of one key (a method name or view id) for AntiShake.
 */
public class OneClick {
    /** A second click of the same key within this many milliseconds is a repeat. */
    private static final long CLICK_DELAY_TIME = 1000;
    private final String methodName;
    private long lastClickTime = -CLICK_DELAY_TIME;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /** true for a repeat (too soon after the last accepted click); otherwise records this click. */
    public boolean check() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
