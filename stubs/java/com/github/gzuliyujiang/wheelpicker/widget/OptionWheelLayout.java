/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): one wheel of options that
 * reports each option the user settles on.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionWheelLayout extends LinearLayout implements WheelView.OnItemSelectedListener {
    private final WheelView wheelView;
    private OnOptionSelectedListener onOptionSelectedListener;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        wheelView.setOnItemSelectedListener(this);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<?> data) {
        wheelView.setData(data, 0);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        onOptionSelectedListener = listener;
    }

    @Override
    public void onItemSelected(WheelView wheelView, int position) {
        if (onOptionSelectedListener != null) {
            onOptionSelectedListener.onOptionSelected(position, wheelView.getCurrentItem());
        }
    }

    public void setTextSize(float sizePx) {
        wheelView.setTextSize(sizePx);
    }

    public void setTextColor(int color) {
        wheelView.setTextColor(color);
    }

    public void setSelectedTextSize(float sizePx) {
        wheelView.setSelectedTextSize(sizePx);
    }

    public void setSelectedTextColor(int color) {
        wheelView.setSelectedTextColor(color);
    }

    public void setSelectedTextBold(boolean bold) {
        wheelView.setSelectedTextBold(bold);
    }

    public void setIndicatorEnabled(boolean enabled) {
        wheelView.setIndicatorEnabled(enabled);
    }

    public void setIndicatorColor(int color) {
        wheelView.setIndicatorColor(color);
    }

    public void setCurtainEnabled(boolean enabled) {
        wheelView.setCurtainEnabled(enabled);
    }
}
