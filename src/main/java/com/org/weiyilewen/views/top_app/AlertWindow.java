package com.org.weiyilewen.views.top_app;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * A small window floating above other apps (it needs the overlay permission), showing the view
 * given to setContentView.
 */
public class AlertWindow {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private View contentView;
    private boolean showing;

    public AlertWindow(Context context) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void setContentView(View view) {
        if (showing) {
            dismiss();
            contentView = view;
            show();
        } else {
            contentView = view;
        }
    }

    public void show() {
        if (!showing && contentView != null) {
            windowManager.addView(contentView, params);
            showing = true;
        }
    }

    public void dismiss() {
        if (showing) {
            windowManager.removeViewImmediate(contentView);
            showing = false;
        }
    }
}
