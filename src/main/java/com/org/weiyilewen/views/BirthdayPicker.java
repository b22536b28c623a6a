/*
 * Builds a year-month-day wheel whose range runs from 1 January, MAX_AGE years before the current
 * year, up to today, with an optional preset date. setDefaultValue may come before or after
 * initData: before, the date is only stored, and initData later passes it to setRange; after, it
 * goes straight to the wheel.
 */
package com.org.weiyilewen.views;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * A year-month-day picker for dates up to today, going back MAX_AGE years. OK hands the date to
 * the OnDatePickedListener.
 */
public class BirthdayPicker extends DatePicker {
    private static final int MAX_AGE = 100;
    private DateEntity defaultValue;
    /**
     * Set by initData; until then setDefaultValue only stores the date.
     */
    private boolean initialized = false;

    public BirthdayPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        initialized = true;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        DateEntity startValue = DateEntity.target(currentYear - MAX_AGE, 1, 1);
        DateEntity endValue = DateEntity.today();
        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        // defaultValue is still null here when no preset date was given.
        wheelLayout.setRange(startValue, endValue, defaultValue);
    }

    /** month 1-12. */
    public void setDefaultValue(int year, int month, int day) {
        defaultValue = DateEntity.target(year, month, day);
        if (initialized) {
            wheelLayout.setDefaultValue(defaultValue);
        }
    }
}
