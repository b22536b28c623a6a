/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): a vertical axis; unless
 * fixed, its range gets 10% more room above and below the data.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        float range = Math.abs(mAxisMaximum - mAxisMinimum);
        if (!hasCustomMinimum()) {
            mAxisMinimum -= range * 0.1f;
        }
        if (!hasCustomMaximum()) {
            mAxisMaximum += range * 0.1f;
        }
    }
}
