/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): the text shown for a
 * value; subclasses override what they need. By default a whole number shows without decimals and
 * any other value with one.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.util.Locale;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }

    /** The label drawn above a point of a line chart. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
