/*
 * Click listener that forwards a click to onNoDoubleClick only if more than 1000 ms have passed
 * since the previous click.
 */
package com.org.weiyilewen.views.yanzhengma;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            onNoDoubleClick(v);
        }
        // Updated even for dropped clicks, so taps under a second apart keep being dropped.
        lastClickTime = currentTime;
    }

    public abstract void onNoDoubleClick(View v);
}
