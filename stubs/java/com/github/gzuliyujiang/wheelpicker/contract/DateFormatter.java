/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): the text a year wheel shows
 * for a year.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {
    String formatYear(int year);
}
