/*
 * Adds a loading dialog to GsonCallback. The dialog is built in the constructor, shown in onStart,
 * and dismissed in onFinish, so it covers the request whether it succeeds or fails.
 */
package com.org.weiyilewen.http.callback;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.lzy.okgo.request.base.Request;
import com.org.weiyilewen.utils.DUtils;

public abstract class GsonDialogCallback<T> extends GsonCallback<T> {
    private Dialog dialog;
    private int state = 0;

    public GsonDialogCallback(Context context, boolean showDialog, String message) {
        if (showDialog) {
            dialog = DUtils.dialog_loading(context, "");
        } else {
            dialog = DUtils.dialog_loading(context, message);
        }

    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        Log.i("unionid_", "login---------------onStart()");
        // Shown on the UI thread before the request runs. The isShowing check skips show() when
        // the dialog is already up.
        if (dialog != null) {
            // UI线程 请求网络之前弹出对话框
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        Log.i("unionid_", "login---------------onFinish()");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
