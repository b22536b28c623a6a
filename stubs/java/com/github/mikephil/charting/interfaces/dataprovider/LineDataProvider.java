/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): what a line renderer
 * needs from its chart: the data and the mapping of values to pixels.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();

    /** Turns (x, y) value pairs in place into pixel positions. */
    void pointValuesToPixel(float[] points);
}
