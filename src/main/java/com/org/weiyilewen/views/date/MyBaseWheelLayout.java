package com.org.weiyilewen.views.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Base of the app's wheel layouts: inflates provideLayoutRes() into itself, lets the subclass find
 * its views (onInit) and read its XML attributes (onAttributeSet), and listens to every wheel that
 * provideWheelViews() returns.
 */
public abstract class MyBaseWheelLayout extends LinearLayout implements MyOnWheelChangedListener {

    public MyBaseWheelLayout(Context context) {
        super(context);
        init(context, null);
    }

    public MyBaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyBaseWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MyBaseWheelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, provideLayoutRes(), this);
        onInit(context);
        for (MyWheelView wheelView : provideWheelViews()) {
            if (wheelView != null) {
                wheelView.setOnWheelChangedListener(this);
            }
        }
        onAttributeSet(context, attrs);
    }

    protected abstract int provideLayoutRes();

    protected abstract List<MyWheelView> provideWheelViews();

    protected abstract void onInit(Context context);

    protected void onAttributeSet(Context context, AttributeSet attrs) {
    }

    @Override
    public void onWheelScrolled(MyWheelView wheelView, int offset) {
    }

    @Override
    public void onWheelSelected(MyWheelView wheelView, int position) {
    }

    @Override
    public void onWheelScrollStateChanged(MyWheelView wheelView, int state) {
    }

    @Override
    public void onWheelLoopFinished(MyWheelView wheelView) {
    }
}
