/*
 * Wraps a click callback so a click is passed on only if at least two seconds have passed since
 * the last accepted one. A rejected click shows a "too frequent" toast and does not restart the
 * window. A missing callback shows a toast instead of failing.
 */
package com.org.weiyilewen.utils.click;

import android.view.View;

import com.org.weiyilewen.utils.ToastUtils;

public class SafeOnClickListener implements View.OnClickListener {

    private       OnClickBack onClickBack;
    private final long        MIN_CLICK_INTERVAL = 2000;//间隔2秒
    /**
     * Starts at 0, so the first click always passes because currentTimeMillis is far larger than
     * 2000.
     */
    private long lastClickTime;

    public SafeOnClickListener() {
    }

    public void setOnClickBack(OnClickBack onClickBack) {
        this.onClickBack = onClickBack;
    }


    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Example: last accepted at 10000 and a click at 11500 gives 1500 < 2000, which is
        // rejected. A click at 12000 passes because the gap equals the interval.
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
            ToastUtils.show("点击频繁");
            return;
        }
        // Updated only for accepted clicks, so the two seconds are measured from the last click
        // that went through.
        lastClickTime = currentTime;
        if (onClickBack != null) {
            onClickBack.onClickBack(v);
        } else {
            ToastUtils.show("回调函数为空");
        }
    }


    public interface OnClickBack {
        void onClickBack(View v);
    }
}
