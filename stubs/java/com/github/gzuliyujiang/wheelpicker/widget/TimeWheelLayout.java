/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): hour, minute and second
 * wheels (24-hour) kept within a range; the minutes and seconds follow the hour chosen.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.annotation.TimeMode;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Calendar;

public class TimeWheelLayout extends BaseWheelLayout {
    private final WheelView hourWheelView;
    private final WheelView minuteWheelView;
    private final WheelView secondWheelView;
    private final TextView hourLabelView;
    private final TextView minuteLabelView;
    private final TextView secondLabelView;
    private TimeEntity startValue;
    private TimeEntity endValue;
    private Integer selectedHour;
    private Integer selectedMinute;
    private Integer selectedSecond;
    private boolean hasSecond;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheelView = addWheel(context);
        hourLabelView = addLabel(context, "时");
        minuteWheelView = addWheel(context);
        minuteLabelView = addLabel(context, "分");
        secondWheelView = addWheel(context);
        secondLabelView = addLabel(context, "秒");
        setTimeMode(TimeMode.HOUR_24_NO_SECOND);
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Shown without a range: the whole day, starting at the current time.
        if (visibility == VISIBLE && startValue == null && endValue == null) {
            Calendar now = Calendar.getInstance();
            setRange(null, null, TimeEntity.target(now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE), now.get(Calendar.SECOND)));
        }
    }

    public void setTimeMode(int timeMode) {
        boolean shown = timeMode != TimeMode.NONE;
        hasSecond = timeMode == TimeMode.HOUR_24_HAS_SECOND;
        hourWheelView.setVisibility(shown ? VISIBLE : GONE);
        hourLabelView.setVisibility(shown ? VISIBLE : GONE);
        minuteWheelView.setVisibility(shown ? VISIBLE : GONE);
        minuteLabelView.setVisibility(shown ? VISIBLE : GONE);
        secondWheelView.setVisibility(hasSecond ? VISIBLE : GONE);
        secondLabelView.setVisibility(hasSecond ? VISIBLE : GONE);
    }

    public void setTimeLabel(CharSequence hour, CharSequence minute, CharSequence second) {
        hourLabelView.setText(hour);
        minuteLabelView.setText(minute);
        secondLabelView.setText(second);
    }

    /** A null start is 00:00:00 and a null end 23:59:59; without a default the start is selected. */
    public void setRange(TimeEntity start, TimeEntity end, TimeEntity defaultValue) {
        if (start == null) {
            start = TimeEntity.target(0, 0, 0);
        }
        if (end == null) {
            end = TimeEntity.target(23, 59, 59);
        }
        if (end.toSecondOfDay() < start.toSecondOfDay()) {
            throw new IllegalArgumentException("Ensure the start time is less than the end time");
        }
        startValue = start;
        endValue = end;
        if (defaultValue == null) {
            defaultValue = start;
        }
        selectedHour = defaultValue.getHour();
        selectedMinute = defaultValue.getMinute();
        selectedSecond = defaultValue.getSecond();
        // A default before the start or after the end is moved to that end.
        if (defaultValue.toSecondOfDay() < start.toSecondOfDay()) {
            selectedMinute = null;
            selectedSecond = null;
        }
        changeHour();
        if (defaultValue.toSecondOfDay() > end.toSecondOfDay()) {
            selectedMinute = endValue.getMinute();
            selectedSecond = endValue.getSecond();
            changeMinute();
        }
    }

    /**
     * Package-private in this stub; the library's TimeWheelLayout makes setDefaultValue public, so
     * outside this package it can be called only in the library.
     */
    void setDefaultValue(TimeEntity defaultValue) {
        setRange(startValue, endValue, defaultValue);
    }

    public final int getSelectedHour() {
        return selectedHour == null ? 0 : selectedHour;
    }

    public final int getSelectedMinute() {
        return selectedMinute == null ? 0 : selectedMinute;
    }

    public final int getSelectedSecond() {
        return hasSecond && selectedSecond != null ? selectedSecond : 0;
    }

    /**
     * This stub records the chosen hour, minute or second and refills the wheels after it, but
     * tells no listener; the library's TimeWheelLayout also reports each settled time to an
     * OnTimeSelectedListener.
     */
    @Override
    public void onItemSelected(WheelView wheelView, int position) {
        if (wheelView == hourWheelView) {
            selectedHour = wheelView.getCurrentItem();
            changeMinute();
        } else if (wheelView == minuteWheelView) {
            selectedMinute = wheelView.getCurrentItem();
            changeSecond();
        } else {
            selectedSecond = wheelView.getCurrentItem();
        }
    }

    private void changeHour() {
        int min = startValue.getHour();
        int max = endValue.getHour();
        selectedHour = DateWheelLayout.clamp(selectedHour, min, max);
        hourWheelView.setData(DateWheelLayout.range(min, max), selectedHour - min);
        changeMinute();
    }

    private void changeMinute() {
        int hour = selectedHour;
        int min = hour == startValue.getHour() ? startValue.getMinute() : 0;
        int max = hour == endValue.getHour() ? endValue.getMinute() : 59;
        selectedMinute = DateWheelLayout.clamp(selectedMinute, min, max);
        minuteWheelView.setData(DateWheelLayout.range(min, max), selectedMinute - min);
        changeSecond();
    }

    private void changeSecond() {
        boolean atStart = selectedHour == startValue.getHour() && selectedMinute == startValue.getMinute();
        boolean atEnd = selectedHour == endValue.getHour() && selectedMinute == endValue.getMinute();
        int min = atStart ? startValue.getSecond() : 0;
        int max = atEnd ? endValue.getSecond() : 59;
        selectedSecond = DateWheelLayout.clamp(selectedSecond, min, max);
        secondWheelView.setData(DateWheelLayout.range(min, max), selectedSecond - min);
    }
}
