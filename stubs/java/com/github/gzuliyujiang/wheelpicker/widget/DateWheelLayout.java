/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): year, month and day wheels
 * kept within a range. Each wheel lists only what the range allows for the wheels before it, and
 * the days follow the month's length.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends BaseWheelLayout {
    private final WheelView yearWheelView;
    private final WheelView monthWheelView;
    private final WheelView dayWheelView;
    private final TextView yearLabelView;
    private final TextView monthLabelView;
    private final TextView dayLabelView;
    private DateEntity startValue;
    private DateEntity endValue;
    private Integer selectedYear;
    private Integer selectedMonth;
    private Integer selectedDay;
    private OnDateSelectedListener onDateSelectedListener;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        yearWheelView = addWheel(context);
        yearLabelView = addLabel(context, "年");
        monthWheelView = addWheel(context);
        monthLabelView = addLabel(context, "月");
        dayWheelView = addWheel(context);
        dayLabelView = addLabel(context, "日");
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Shown without a range: today through 30 years ahead.
        if (visibility == VISIBLE && startValue == null && endValue == null) {
            setRange(DateEntity.today(), DateEntity.yearOnFuture(30), DateEntity.today());
        }
    }

    public void setDateMode(int dateMode) {
        boolean year = dateMode == DateMode.YEAR_MONTH_DAY || dateMode == DateMode.YEAR_MONTH;
        boolean month = dateMode != DateMode.NONE;
        boolean day = dateMode == DateMode.YEAR_MONTH_DAY || dateMode == DateMode.MONTH_DAY;
        yearWheelView.setVisibility(year ? VISIBLE : GONE);
        yearLabelView.setVisibility(year ? VISIBLE : GONE);
        monthWheelView.setVisibility(month ? VISIBLE : GONE);
        monthLabelView.setVisibility(month ? VISIBLE : GONE);
        dayWheelView.setVisibility(day ? VISIBLE : GONE);
        dayLabelView.setVisibility(day ? VISIBLE : GONE);
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        yearLabelView.setText(year);
        monthLabelView.setText(month);
        dayLabelView.setText(day);
    }

    public void setRange(DateEntity start, DateEntity end) {
        setRange(start, end, null);
    }

    /** A null start is today and a null end 30 years ahead; without a default the start is selected. */
    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        if (start == null) {
            start = DateEntity.today();
        }
        if (end == null) {
            end = DateEntity.yearOnFuture(30);
        }
        if (end.toTimeInMillis() < start.toTimeInMillis()) {
            throw new IllegalArgumentException("Ensure the start date is less than the end date");
        }
        startValue = start;
        endValue = end;
        if (defaultValue != null) {
            selectedYear = defaultValue.getYear();
            selectedMonth = defaultValue.getMonth();
            selectedDay = defaultValue.getDay();
        } else {
            selectedYear = null;
            selectedMonth = null;
            selectedDay = null;
        }
        changeYear();
    }

    public void setDefaultValue(DateEntity defaultValue) {
        setRange(startValue, endValue, defaultValue);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    /** Whether picking another year or month sends the wheels after it back to their first item. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public final int getSelectedYear() {
        return selectedYear == null ? 0 : selectedYear;
    }

    public final int getSelectedMonth() {
        return selectedMonth == null ? 0 : selectedMonth;
    }

    public final int getSelectedDay() {
        return selectedDay == null ? 0 : selectedDay;
    }

    @Override
    public void onItemSelected(WheelView wheelView, int position) {
        if (wheelView == yearWheelView) {
            selectedYear = wheelView.getCurrentItem();
            if (resetWhenLinkage) {
                selectedMonth = null;
                selectedDay = null;
            }
            changeMonth();
        } else if (wheelView == monthWheelView) {
            selectedMonth = wheelView.getCurrentItem();
            if (resetWhenLinkage) {
                selectedDay = null;
            }
            changeDay();
        } else {
            selectedDay = wheelView.getCurrentItem();
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    private void changeYear() {
        int min = startValue.getYear();
        int max = endValue.getYear();
        selectedYear = clamp(selectedYear, min, max);
        yearWheelView.setData(range(min, max), selectedYear - min);
        changeMonth();
    }

    private void changeMonth() {
        int year = selectedYear;
        int min = year == startValue.getYear() ? startValue.getMonth() : 1;
        int max = year == endValue.getYear() ? endValue.getMonth() : 12;
        selectedMonth = clamp(selectedMonth, min, max);
        monthWheelView.setData(range(min, max), selectedMonth - min);
        changeDay();
    }

    private void changeDay() {
        int year = selectedYear;
        int month = selectedMonth;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endValue.getYear() && month == endValue.getMonth()) {
            max = Math.min(max, endValue.getDay());
        }
        selectedDay = clamp(selectedDay, min, max);
        dayWheelView.setData(range(min, max), selectedDay - min);
    }

    /** A missing value becomes the first allowed one. */
    static int clamp(Integer value, int min, int max) {
        if (value == null) {
            return min;
        }
        return Math.max(min, Math.min(value, max));
    }

    static List<Integer> range(int min, int max) {
        List<Integer> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(i);
        }
        return list;
    }
}
