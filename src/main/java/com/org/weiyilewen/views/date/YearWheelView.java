/*
 * A year wheel whose items setRange builds as stepped integers from the smaller bound to the
 * larger one, with the slot for the upper bound replaced by the "全部" string. Direct setData calls
 * are refused outside the layout editor. In the editor, a 1–10 preview list is shown instead.
 */
package com.org.weiyilewen.views.date;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Discription:年滚轮视图，最后一项为“全部”
 */

public class YearWheelView extends MyWheelView {
    public YearWheelView(Context context) {
        super(context);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YearWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<?> generatePreviewData() {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            list.add(i);
        }
        return list;
    }

    @Deprecated
    @Override
    public void setData(List<?> data) {
        // Outside edit mode this always throws. Inside the editor the argument is ignored and the
        // preview data is used.
        if (!isInEditMode()) {
            throw new UnsupportedOperationException("Use setRange instead");
        }
        super.setData(generatePreviewData());
    }

    public void setRange(int start, int end, int step) {
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        List<Object> list = new ArrayList<>((max - min) / step);
        // For example, setRange(2024, 2027, 1) gives 2024, 2025, 2026, "全部". "全部" is added only
        // when the stepping lands exactly on max, and the upper bound itself never appears as a
        // number.
        for (int i = min; i <= max; i += step) {
            if(i == max){
                list.add("全部");
            }else {
                list.add(i);
            }

        }
        super.setData(list);
    }
}
