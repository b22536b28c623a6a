package com.org.weiyilewen.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.org.weiyilewen.common.Dialog2Activity;
import com.org.weiyilewen.common.DialogActivity;
import com.org.weiyilewen.common.DialogMAActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;

/**
 * Screens the network layer opens when the server answers with an account state instead of data.
 * Called from a network thread, so each start goes through the top activity, or the application
 * context with a new task.
 */
public class CommonFun {

    /**
     * Account blocked (type 0) or frozen (type 1): the full-screen notice with the service number.
     */
    public static void gotoDialogActivity(int type) {
        start(new Intent(context(), DialogActivity.class).putExtra("type", type));
    }

    /**
     * Case-manager permission notice; json carries the title and desc the server sent.
     */
    public static void gotoMADialogActivity(String json, int type) {
        start(new Intent(context(), DialogMAActivity.class).putExtra("json", json).putExtra("type", type));
    }

    /**
     * The request needs real-name verification: the dialog that leads there.
     */
    public static void gotoAuthDialogActivity(String json) {
        start(new Intent(context(), Dialog2Activity.class).putExtra("json", json));
    }

    public static void gotoLoginActivity() {
        start(new Intent(context(), InputPhoneActivity.class));
    }

    private static Context context() {
        Activity top = App.currentActivity();
        return top != null ? top : App.mContext;
    }

    /**
     * Starts on the main thread, from the top activity when there is one.
     */
    private static void start(Intent intent) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = context();
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
    }
}
