/*
 * Works like GsonDialogCallback, showing a loading dialog in onStart, but onFinish leaves the
 * dialog up and runs the caller's onFinished hook instead. The caller closes it with dismiss(), so
 * the dialog can stay visible through follow-up work.
 */
package com.org.weiyilewen.http.callback;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.lzy.okgo.request.base.Request;
import com.org.weiyilewen.utils.DUtils;

public abstract class GsonDialogCallbacks<T> extends GsonCallback<T> {
    private Dialog dialog;
    private int state = 0;
    private Runnable onFinished;

    public GsonDialogCallbacks(Context context, boolean showDialog, String message) {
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
        // With no hook set, nothing closes the dialog here, and it stays until dismiss() is
        // called.
        if (onFinished != null) {
            onFinished.run();
        }

    }

    /**
     * What the caller does once the request has ended, either way (its dialog is still up then).
     */
    public void setOnFinished(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    /**
     * Null-checked, so it does nothing when no dialog was built.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
