/*
 * Provides a non-cancelable two-button dialog, laid out from dialog_resolve, that reports the
 * user's choice through optional OK and cancel callbacks. Each button click runs its listener, if
 * one is set, and then closes the dialog. A click is dropped when AntiShake.check returns true for
 * that view id.
 */
package com.org.weiyilewen.utils.apk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.top_app.AntiShake;

/**
 * 权限类型弹窗
 */
public class CakeResolveDialog extends Dialog implements View.OnClickListener {
    private OnOkListener    listener;
    /**
     * Stays null with the two-argument constructor, in which case cancel only closes the dialog.
     */
    private OnCancleListener cancleListener;

    public CakeResolveDialog(Context context, OnOkListener listener) {
        super(context, R.style.Theme_Loading_Dialog);
        this.listener = listener;
    }

    public CakeResolveDialog(Context context, OnOkListener listener, OnCancleListener cancleListener) {
        super(context, R.style.Theme_Loading_Dialog);
        this.listener = listener;
        this.cancleListener = cancleListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resolve);
        // Back press and outside touches do not close the dialog, so one of the two buttons has to
        // be used.
        setCancelable(false);

        View cancle = findViewById(R.id.btn_cancle);
        View ok     = findViewById(R.id.btn_ok);

        cancle.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true for this view id, the click is ignored and the dialog
        // stays open.
        if (AntiShake.check(v.getId())) {
            return;
        }

        int id = v.getId();
        if (id == R.id.btn_cancle) {
            if (cancleListener != null) {
                // The listener runs before cancel(), so it executes while the dialog is still
                // showing.
                cancleListener.onCancleClick();
            }
            cancel();
        } else if (id == R.id.btn_ok) {
            if (listener != null) {
                listener.onOkClick();
            }
            cancel();
        }
    }


    public interface OnOkListener {
        public void onOkClick();
    }

    public interface OnCancleListener {
        public void onCancleClick();
    }


}
