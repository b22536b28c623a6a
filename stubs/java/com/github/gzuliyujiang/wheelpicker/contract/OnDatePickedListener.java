/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): called with the date
 * chosen when the date picker's OK is pressed (month 1-12).
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
