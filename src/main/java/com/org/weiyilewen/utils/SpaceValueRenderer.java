/*
 * Line-chart renderer that draws every value label extraYOffset pixels higher than the base
 * LineChartRenderer would. Only the y position changes: drawValue passes x, text and colour
 * through unchanged. The other constructor arguments are stored in fields, but drawing does not
 * read them.
 */
package com.org.weiyilewen.utils;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class SpaceValueRenderer extends LineChartRenderer  {

    private final float extraXOffset;
    private final float extraYOffset;

    private int number;
    private LineDataProvider chart;
    private int value;

    public SpaceValueRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, float extraYOffset, float extraXOffset, int value) {
        super(chart, animator, viewPortHandler);
        this.extraYOffset = extraYOffset;
        this.extraXOffset = extraXOffset;
        this.chart = chart;
        this.value = value;
    }

    @Override
    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        // Canvas y grows downward, so subtracting the offset raises the label: y=200 with offset
        // 10 draws at 190.
        super.drawValue(c, valueText, x, y - extraYOffset, color);
    }
}
