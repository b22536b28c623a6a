/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): three linked wheels (for
 * example province, city, county). Choosing in one wheel refills the wheels after it from the
 * LinkageProvider.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class LinkageWheelLayout extends BaseWheelLayout {
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private LinkageProvider provider;
    private Object firstValue;
    private Object secondValue;
    private Object thirdValue;
    private OnLinkageSelectedListener onLinkageSelectedListener;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstWheelView = addWheel(context);
        secondWheelView = addWheel(context);
        thirdWheelView = addWheel(context);
    }


    /** Fills the wheels, selecting the default values given before or after, where they are found. */
    public void setData(LinkageProvider provider) {
        this.provider = provider;
        fill(firstWheelView, provider.provideFirstData(), firstValue);
        changeSecond(secondValue);
        notifySelected();
    }

    /** Values are items or the text a wheel shows for them (for example a province name). */
    public void setDefaultValue(Object first, Object second, Object third) {
        firstValue = first;
        secondValue = second;
        thirdValue = third;
        if (provider != null) {
            setData(provider);
        }
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        onLinkageSelectedListener = listener;
    }

    public final WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public final WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public final WheelView getThirdWheelView() {
        return thirdWheelView;
    }

    @Override
    public void onItemSelected(WheelView wheelView, int position) {
        if (wheelView == firstWheelView) {
            changeSecond(null);
        } else if (wheelView == secondWheelView) {
            changeThird(null);
        }
        notifySelected();
    }

    private void changeSecond(Object value) {
        int first = Math.max(0, firstWheelView.getCurrentPosition());
        fill(secondWheelView, provider.linkageSecondData(first), value);
        changeThird(value == null ? null : thirdValue);
    }

    private void changeThird(Object value) {
        int first = Math.max(0, firstWheelView.getCurrentPosition());
        int second = Math.max(0, secondWheelView.getCurrentPosition());
        fill(thirdWheelView, provider.linkageThirdData(first, second), value);
    }

    private static void fill(WheelView wheel, List<?> data, Object value) {
        wheel.setData(data, 0);
        wheel.setDefaultPosition(Math.max(0, wheel.findPosition(value)));
    }

    private void notifySelected() {
        if (onLinkageSelectedListener != null) {
            onLinkageSelectedListener.onLinkageSelected(firstWheelView.getCurrentItem(),
                    secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
        }
    }
}
