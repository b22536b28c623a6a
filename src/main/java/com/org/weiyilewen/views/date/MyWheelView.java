package com.org.weiyilewen.views.date;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items for the app's own wheel layouts: it reports to a MyOnWheelChangedListener the
 * position the user settles on, and selects a default by value.
 */
public class MyWheelView extends WheelView {
    private final List<Object> items = new ArrayList<>();
    private MyOnWheelChangedListener onWheelChangedListener;

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                if (onWheelChangedListener != null) {
                    onWheelChangedListener.onWheelSelected(MyWheelView.this, position);
                }
            }
        });
        if (isInEditMode()) {
            setData(generatePreviewData());
        }
    }

    public MyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /** What the layout editor shows. */
    protected List<?> generatePreviewData() {
        List<String> preview = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            preview.add("item" + i);
        }
        return preview;
    }

    /** Replaces the items and selects the first. */
    public void setData(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        setData(data, 0);
    }

    /** Selects the item equal to value (or shown as it); the selection stays if there is none. */
    public void setDefaultValue(Object value) {
        int position = findPosition(value);
        if (position >= 0) {
            setDefaultPosition(position);
        }
    }

    public <T> T getItem(int position) {
        @SuppressWarnings("unchecked")
        T item = position >= 0 && position < items.size() ? (T) items.get(position) : null;
        return item;
    }

    public void setOnWheelChangedListener(MyOnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }
}
