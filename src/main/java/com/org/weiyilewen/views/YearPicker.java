/*
 * A date picker dialog whose range runs from 1 January 1900 to one year past today, using a
 * birthday formatter. A default year can be given before or after the wheels are set up.
 * setDefaultValue always stores it, but pushes it to the wheel layout only once initData has run.
 * If setDefaultValue comes first, initData passes the stored value into setRange.
 */
package com.org.weiyilewen.views;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.BirthdayFormatter;
import com.org.weiyilewen.views.date.MyDatePicker;

import java.util.Calendar;

public class YearPicker extends MyDatePicker {
    private static final int MAX_AGE = 100;
    private DateEntity defaultValue;
    /**
     * Set by initData. It tells setDefaultValue whether wheelLayout is ready to take a value
     * directly.
     */
    private boolean initialized = false;

    public YearPicker(Activity activity) {
        super(activity);
    }

    public YearPicker(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        super.initData();
        initialized = true;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 on the month. The +1 on the year moves the
        // end of the range ahead, so for year Y, month index 2 and day 15 the end is Y+1, 3, 15.
        int currentYear = calendar.get(Calendar.YEAR) + 1;  // 当前年份+1
        int currentMonth = calendar.get(Calendar.MONTH) + 1;  // 当前月份
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);  // 当前日期
        DateEntity startValue = DateEntity.target(1900, 1, 1);
        DateEntity endValue = DateEntity.target(currentYear, currentMonth, currentDay);
        // defaultValue is still null here unless setDefaultValue was called earlier.
        wheelLayout.setRange(startValue, endValue, defaultValue);
        wheelLayout.setDateMode(3);
        wheelLayout.setDateFormatter(new BirthdayFormatter());
    }

    public void setDefaultValue(int year){
        // Only the year comes from the caller. The month and day are fixed at 0 and 31.
        defaultValue = DateEntity.target(year, 0, 31);
        if (initialized){
            wheelLayout.setDefaultValue(defaultValue);
        }
    }
}
