/*
 * A focusable popup configured through its Builder, which holds the view, size, outside-touch
 * setting and animation until create builds the window. showBottom dims the owning activity's
 * window and shows the popup along the bottom edge. The overridden dismiss, which the popup also
 * goes through when it closes itself, restores full opacity.
 */
package com.org.weiyilewen.module.publish.news;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built with its Builder (view, size, outside touch, animation). showBottom shows it at the
 * bottom of the screen and dims the screen behind it until it is dismissed.
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;

    private CommonPopupWindow(Builder builder) {
        // The last argument makes the popup focusable, so it takes key input such as back.
        super(builder.view, builder.width, builder.height, true);
        this.context = builder.context;
        // A background must be set for outside touches and the back key to dismiss the popup on
        // older platform versions; transparent keeps it invisible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        // Style 0 means none was set, which keeps the platform's default animation.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
    }

    /** Shows the popup at the bottom of anchor's window; the screen behind takes bgAlpha (0-1). */
    public void showBottom(View anchor, float bgAlpha) {
        setBackgroundAlpha(bgAlpha);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the popup is gone so the activity returns to alpha 1 with no dim.
        setBackgroundAlpha(1f);
    }

    private void setBackgroundAlpha(float alpha) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // params.alpha is the whole activity window's opacity: showBottom(anchor, 0.5f) draws it
        // at half opacity behind the popup, and 1 clears the dim flag again.
        params.alpha = alpha;
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; an application context or a
        // null base ends the loop with null, and then no dimming happens.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Unset sizes wrap the popup's content; outside touch is on unless turned off.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable = true;
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
