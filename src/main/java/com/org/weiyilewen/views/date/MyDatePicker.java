/*
 * A modal dialog that wraps a YearWheelLayout. The body view is created on demand and kept in
 * wheelLayout. Pressing OK passes the wheel's current item to the registered YearPickedListener.
 */
package com.org.weiyilewen.views.date;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;

/**
 * <p>Discription:年份选择器
 */
@SuppressWarnings("unused")
public class MyDatePicker extends ModalDialog {
    protected YearWheelLayout wheelLayout;
    private YearPickedListener onDatePickedListener;

    public MyDatePicker(Activity activity) {
        super(activity);
    }

    public MyDatePicker(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    protected View createBodyView() {
        // The assignment inside the return keeps the field set for onOk and getWheelLayout.
        return wheelLayout = new YearWheelLayout(activity);
    }

    @Override
    protected void onOk() {
        // If no listener is set, the selection is dropped.
        if (onDatePickedListener == null) {
            return;
        }
        // The value is either an Integer year or the "全部" string.
        onDatePickedListener.onDatePicked(wheelLayout.getSelectedYear());
    }

    @Override
    protected void onCancel() {
        // Overwrite super, don't call it
    }

    public void setOnDatePickedListener(YearPickedListener listener) {
        onDatePickedListener = listener;
    }

    public final YearWheelLayout getWheelLayout() {
        // This is null until createBodyView has assigned it.
        return wheelLayout;
    }

}
