package com.org.weiyilewen.views.top_app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The content of the floating window shown once the overlay permission is granted: the app's icon
 * and name, and a "关闭" button that the caller wires to close the window.
 */
public class LauncherView extends LinearLayout {
    private final TextView cancelView;

    public LauncherView(Context context) {
        super(context);
        setId(generateViewId());
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        setBackground(background);

        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        addView(iconView, new LayoutParams(dp(48), dp(48)));

        TextView nameView = new TextView(context);
        nameView.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        nameView.setTextColor(0xFF0D1633);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        cancelView = new TextView(context);
        cancelView.setText("关闭");
        cancelView.setTextColor(0xFF296AFC);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cancelView.setPadding(padding, padding / 2, padding, 0);
        addView(cancelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public void setCancelClickListener(OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }
}
