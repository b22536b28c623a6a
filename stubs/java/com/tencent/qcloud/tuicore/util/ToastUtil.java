package com.tencent.qcloud.tuicore.util;

import android.view.Gravity;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;

/**
 * Stand-in for TUIKit's tuicore (not served): short toasts in the application context.
 */
public class ToastUtil {
    public static void toastShortMessage(String message) {
        show(message, false);
    }

    public static void toastShortMessageCenter(String message) {
        show(message, true);
    }

    private static void show(String message, boolean center) {
        if (TUILogin.getAppContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(TUILogin.getAppContext(), message, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
