/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): the points of one line
 * and how it is drawn.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    /** How points are joined; the stand-in draws straight segments. */
    public enum Mode {
        LINEAR
    }

    private float lineWidthDp = 1f;
    private float circleRadiusDp = 4f;
    private boolean drawCircles = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        lineWidthDp = width;
    }

    public float getLineWidth() {
        return lineWidthDp;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        circleRadiusDp = radius;
    }

    public float getCircleRadius() {
        return circleRadiusDp;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** The stand-in's line chart draws no highlight lines at all. */
    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
