package com.tencent.qcloud.tuikit.tuigift.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for TUIKit's tuigift (not served): each like adds a heart at the bottom of the view
 * that floats up, fades out and is removed.
 */
public class TUIGiftHeartLayout extends FrameLayout {
    private static final long DURATION_MS = 1500;

    public TUIGiftHeartLayout(Context context) {
        this(context, null);
    }

    public TUIGiftHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        TextView heart = new TextView(getContext());
        heart.setText("\u2764");
        heart.setTextColor(0xFFFF4D6A);
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        float rise = getHeight() > 0 ? getHeight() : 300 * getResources().getDisplayMetrics().density;
        heart.animate().translationY(-rise).alpha(0f).setDuration(DURATION_MS)
                .withEndAction(() -> removeView(heart)).start();
    }
}
