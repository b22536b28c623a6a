/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): shows a year as "2024年".
 */
package com.github.gzuliyujiang.wheelpicker.impl;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;

public class BirthdayFormatter implements DateFormatter {
    @Override
    public String formatYear(int year) {
        return year + "年";
    }
}
