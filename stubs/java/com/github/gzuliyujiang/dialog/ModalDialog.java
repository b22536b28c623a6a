/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): a dialog at the bottom of
 * the screen with a cancel button, a title and an OK button above the body that a subclass builds.
 * OK calls onOk() and closes it, cancel calls onCancel() and closes it.
 */
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog {
    protected final Activity activity;
    protected final LinearLayout contentView;
    protected final TextView titleView;
    protected final View bodyView;
    private boolean dataInitialized;

    public ModalDialog(Activity activity) {
        this(activity, 0);
    }

    public ModalDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        contentView.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelView = headerText("取消", 0xFF999999);
        titleView = headerText("", 0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        TextView okView = headerText("确定", 0xFF296AFC);
        header.addView(cancelView);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(okView);
        contentView.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bodyView = createBodyView();
        contentView.addView(bodyView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
                dismiss();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView headerText(String text, int color) {
        TextView view = new TextView(activity);
        int padding = dp(14);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()));
    }

    /** Builds the view under the title bar; called once, from the constructor. */
    protected abstract View createBodyView();

    /** Runs once, just before the dialog is first shown, after the caller's settings. */
    protected void initData() {
    }

    protected abstract void onOk();

    protected abstract void onCancel();

    @Override
    public void show() {
        if (!dataInitialized) {
            dataInitialized = true;
            initData();
        }
        super.show();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public final TextView getTitleView() {
        return titleView;
    }

    /** Width of the body in dp. */
    public void setBodyWidth(int widthDp) {
        ViewGroup.LayoutParams params = bodyView.getLayoutParams();
        params.width = dp(widthDp);
        bodyView.setLayoutParams(params);
    }

    public void setBackgroundResource(int resId) {
        contentView.setBackgroundResource(resId);
    }
}
