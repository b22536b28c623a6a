/*
 * Stand-in for CalendarView (com.othershe.calendarview, not served): today as {year, month 1-12,
 * day}.
 */
package com.othershe.calendarview.utils;

import java.util.Calendar;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
