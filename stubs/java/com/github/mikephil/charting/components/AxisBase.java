/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): an axis: its range (from
 * the data unless fixed, widened by the spaces), its label values at a rounded step no finer than
 * the granularity, and what of it is drawn.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    private static final int LABEL_COUNT = 6;
    private ValueFormatter valueFormatter;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float spaceMin;
    private float spaceMax;
    private boolean centerAxisLabels;
    /** The range after calculate(). */
    public float mAxisMinimum;
    public float mAxisMaximum;

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Extra room, in axis units, below the lowest value. */
    public void setSpaceMin(float space) {
        spaceMin = space;
    }

    /** Extra room, in axis units, above the highest value. */
    public void setSpaceMax(float space) {
        spaceMax = space;
    }

    /** Labels sit in the middle of each step instead of on it. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter == null ? new ValueFormatter() {
        } : valueFormatter;
    }

    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        if (min == max) {
            max += 1f;
            if (!customMinimum) {
                min -= 1f;
            }
        }
        mAxisMinimum = min - spaceMin;
        mAxisMaximum = max + spaceMax;
    }

    protected boolean hasCustomMinimum() {
        return customMinimum;
    }

    protected boolean hasCustomMaximum() {
        return customMaximum;
    }

    /** The step between labels over [min, max]. */
    public double labelInterval(float min, float max) {
        double interval = Utils.roundToNextSignificant((max - min) / (double) LABEL_COUNT);
        if (granularityEnabled && interval < granularity) {
            interval = granularity;
        }
        double magnitude = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        return interval;
    }

    /** The values labelled between min and max; with centred labels one step earlier is included. */
    public float[] labelValues(float min, float max) {
        double interval = labelInterval(min, max);
        if (interval <= 0) {
            return new float[0];
        }
        double first = Math.ceil(min / interval) * interval;
        if (centerAxisLabels) {
            first -= interval;
        }
        int count = 0;
        for (double v = first; v <= max + interval * 1e-6; v += interval) {
            count++;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = (float) (first + i * interval);
        }
        return values;
    }
}
