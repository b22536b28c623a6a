package com.org.weiyilewen.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.weiyilewen.http.R;

public class DUtils {
    /**
     * The message line is hidden when the text is null or empty. The spinner animation starts
     * before the dialog is shown, so callers only need to call show().
     */
    public static Dialog dialog_loading(Context context, String value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.http_toast_loading, null);
        ImageView iv_dialog_anim = (ImageView) v.findViewById(R.id.iv_dialog_anim);
        TextView tv_message = (TextView) v.findViewById(R.id.toast_message);
        if (TextUtils.isEmpty(value)) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(value);
        }
        Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.http_dialog_loading_anim);
        // A linear interpolator keeps the rotation speed even, so repeated cycles show no pause at
        // the joins.
        LinearInterpolator lin = new LinearInterpolator();//设置插值器
        loadingAnimation.setInterpolator(lin);
        iv_dialog_anim.startAnimation(loadingAnimation);
        return dialog_base_30(context, v);
    }

    /**
     * The dialog cannot be closed by touching outside it or by the Back key, so the caller must
     * dismiss it itself. The content is laid out at its own wrapped size.
     */
    public static Dialog dialog_base_30(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.http_dialog_transparent_30);
        dialog.setCanceledOnTouchOutside(false); // Sets whether this dialog is canceled when touched outside the window's bounds. If setting to true, the dialog is set to be cancelable if not already set.
        dialog.setCancelable(false); // Sets whether this dialog is cancelable with the BACK key.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, params);
        return dialog;
    }
}
