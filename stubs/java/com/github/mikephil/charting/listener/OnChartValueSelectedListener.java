/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): told when the user taps
 * a value of the chart, or taps away from every value.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
