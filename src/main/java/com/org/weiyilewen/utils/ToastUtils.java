package com.org.weiyilewen.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.org.weiyilewen.app.App;

/**
 * Short toasts from any thread; they are always shown on the main thread. An empty text shows
 * nothing: requests that were already handled fail with an empty message.
 */
public class ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        context = application;
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context appContext = context != null ? context : App.mContext;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(int stringId) {
        Context appContext = context != null ? context : App.mContext;
        show(appContext.getString(stringId));
    }
}
