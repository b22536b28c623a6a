package com.org.weiyilewen.views;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import java.util.Arrays;

/**
 * A bottom dialog with one wheel of options. The caller follows the wheel through the
 * OptionWheelLayout's OnOptionSelectedListener; OK and cancel only close it.
 */
public class OptionNewPicker extends ModalDialog {
    protected OptionWheelLayout wheelLayout;

    public OptionNewPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createBodyView() {
        return wheelLayout = new OptionWheelLayout(activity);
    }

    @Override
    protected void onOk() {
    }

    @Override
    protected void onCancel() {
    }

    public void setData(Object... data) {
        wheelLayout.setData(Arrays.asList(data));
    }

    public void setDefaultPosition(int position) {
        wheelLayout.setDefaultPosition(position);
    }

    public final OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }
}
