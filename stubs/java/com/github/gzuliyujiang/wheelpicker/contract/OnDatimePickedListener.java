/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): called with the date and
 * time chosen when the date-time picker's OK is pressed.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatimePickedListener {
    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
}
