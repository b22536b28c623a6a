/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): called each time the date
 * wheels settle on another date.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
