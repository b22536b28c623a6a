/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): draws the lines, their
 * point circles and the value label above each point of a line chart.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer {
    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private float[] pixels(LineDataSet set) {
        float[] points = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            points[i * 2] = entry.getX();
            points[i * 2 + 1] = entry.getY();
        }
        mChart.pointValuesToPixel(points);
        return points;
    }

    public void drawData(Canvas c) {
        for (LineDataSet set : mChart.getLineData().getDataSets()) {
            float[] points = pixels(set);
            Path path = new Path();
            for (int i = 0; i < points.length; i += 2) {
                if (i == 0) {
                    path.moveTo(points[i], points[i + 1]);
                } else {
                    path.lineTo(points[i], points[i + 1]);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            // The whole line takes the first colour; MPAndroidChart draws each segment in its own
            // colour when a set has several.
            mRenderPaint.setColor(set.getColor(0));
            c.drawPath(path, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < points.length; i += 2) {
                    // Circles take the entry colours here; MPAndroidChart uses the line set's
                    // separate circle colours.
                    mRenderPaint.setColor(set.getColor(i / 2));
                    c.drawCircle(points[i], points[i + 1], Utils.convertDpToPixel(set.getCircleRadius()), mRenderPaint);
                }
            }
        }
    }

    public void drawValues(Canvas c) {
        for (LineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            float offset = Utils.convertDpToPixel(set.getCircleRadius()) * 1.75f;
            if (!set.isDrawCirclesEnabled()) {
                offset /= 2;
            }
            float[] points = pixels(set);
            for (int i = 0; i < points.length; i += 2) {
                // Only the horizontal bounds are checked and the animator is never applied;
                // MPAndroidChart also skips labels that fall outside the content area vertically.
                if (!mViewPortHandler.isInBoundsX(points[i])) {
                    continue;
                }
                Entry entry = set.getEntryForIndex(i / 2);
                drawValue(c, set.getValueFormatter().getPointLabel(entry), points[i], points[i + 1] - offset,
                        set.getValueTextColor());
            }
        }
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }
}
