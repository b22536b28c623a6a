/*
 * Stand-in for NCalendar 5.x (com.necer, not served), with the signature the project implements:
 * called with the shown year and month (1-12) and the selected date each time the selection
 * changes.
 */
package com.necer.listener;

import com.necer.enumeration.DateChangeBehavior;

import java.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
