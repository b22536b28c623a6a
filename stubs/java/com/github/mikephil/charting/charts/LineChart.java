/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): a line chart. It lays out
 * the axes from the data and the axis settings, shows a window of the x range (all of it unless a
 * visible range is set) that the user can drag along, and hands the lines and value labels to its
 * renderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends Chart<LineData> implements LineDataProvider {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private LineChartRenderer mRenderer;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private float lowestVisibleX = -Float.MAX_VALUE;
    private float visibleRange = 1f;
    private float lastTouchX;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        // Pinch scaling here changes only the visible x range, whatever setPinchZoom says;
        // MPAndroidChart also scales y, and scales both axes together when pinch zoom is on.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float range = visibleRange / detector.getScaleFactor();
                visibleXRangeMaximum = Math.max(visibleXRangeMinimum, range);
                invalidate();
                return true;
            }
        });
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setRenderer(LineChartRenderer renderer) {
        mRenderer = renderer;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Pinch zoom is only along x in the stand-in, so this adds nothing to setScaleEnabled. */
    public void setPinchZoom(boolean enabled) {
    }

    /** At least minXRange and at most maxXRange x units are shown at once. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXRangeMinimum = minXRange;
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that xValue is at the left edge (as far as the data allows). */
    public void moveViewToX(float xValue) {
        lowestVisibleX = xValue;
        invalidate();
    }

    @Override
    public void pointValuesToPixel(float[] points) {
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i < points.length; i += 2) {
            points[i] = content.left + (points[i] - lowestVisibleX) / visibleRange * content.width();
            points[i + 1] = yToPixel(points[i + 1] * mAnimator.getPhaseY());
        }
    }

    private float yToPixel(float y) {
        RectF content = mViewPortHandler.getContentRect();
        float yRange = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
        return content.bottom - (y - mAxisLeft.mAxisMinimum) / yRange * content.height();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap never highlights a value or calls the value-selected listener here, unlike
        // MPAndroidChart's line chart.
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(dragEnabled);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && event.getPointerCount() == 1) {
                    float width = mViewPortHandler.getContentRect().width();
                    lowestVisibleX -= (event.getX() - lastTouchX) / width * visibleRange;
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            default:
                return true;
        }
    }

    private float labelTextSize(AxisBase axis) {
        return Utils.convertDpToPixel(axis.getTextSize());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        // The right axis is only calculated, never drawn, and every y position uses the left axis;
        // MPAndroidChart draws an enabled right axis with its own range.
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        float xMin = mXAxis.mAxisMinimum;
        float xMax = mXAxis.mAxisMaximum;
        visibleRange = Math.min(xMax - xMin, Math.max(visibleXRangeMinimum, visibleXRangeMaximum));
        lowestVisibleX = Math.max(xMin, Math.min(lowestVisibleX, xMax - visibleRange));

        float pad = Utils.convertDpToPixel(10f);
        float[] yLabels = mAxisLeft.labelValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        ValueFormatter yFormatter = mAxisLeft.getValueFormatter();
        axisPaint.setTextSize(labelTextSize(mAxisLeft));
        float left = pad;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            float widest = 0;
            for (float value : yLabels) {
                widest = Math.max(widest, axisPaint.measureText(yFormatter.getFormattedValue(value)));
            }
            left += widest + pad;
        }
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? labelTextSize(mXAxis) + pad : 0;
        boolean xAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.restrainViewPort(left + mExtraLeft, pad + mExtraTop + (xAtBottom ? 0 : xLabelHeight),
                pad + mExtraRight, pad + mExtraBottom + (xAtBottom ? xLabelHeight : 0));
        RectF content = mViewPortHandler.getContentRect();

        if (mAxisLeft.isEnabled()) {
            drawYAxis(canvas, content, yLabels, yFormatter);
        }
        if (mXAxis.isEnabled()) {
            drawXAxis(canvas, content, xAtBottom);
        }
        canvas.save();
        canvas.clipRect(content);
        mRenderer.drawData(canvas);
        canvas.restore();
        mRenderer.drawValues(canvas);
    }

    private void drawYAxis(Canvas canvas, RectF content, float[] labels, ValueFormatter formatter) {
        axisPaint.setColor(mAxisLeft.getTextColor());
        axisPaint.setTextAlign(Paint.Align.RIGHT);
        for (float value : labels) {
            float y = yToPixel(value);
            if (y < content.top - 1 || y > content.bottom + 1) {
                continue;
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(formatter.getFormattedValue(value), content.left - Utils.convertDpToPixel(5f),
                        y + axisPaint.getTextSize() / 3, axisPaint);
            }
            // Grid, zero and axis lines use the label text colour here; MPAndroidChart gives grid
            // lines, the zero line and the axis line their own colours.
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, axisPaint);
            }
            if (mAxisLeft.isDrawZeroLineEnabled() && value == 0f) {
                canvas.drawLine(content.left, y, content.right, y, axisPaint);
            }
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, axisPaint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF content, boolean atBottom) {
        axisPaint.setColor(mXAxis.getTextColor());
        axisPaint.setTextSize(labelTextSize(mXAxis));
        axisPaint.setTextAlign(Paint.Align.CENTER);
        float lineY = atBottom ? content.bottom : content.top;
        float textY = atBottom ? content.bottom + axisPaint.getTextSize() + Utils.convertDpToPixel(4f)
                : content.top - Utils.convertDpToPixel(4f);
        float high = lowestVisibleX + visibleRange;
        float[] values = mXAxis.labelValues(lowestVisibleX, high);
        float shift = mXAxis.isCenterAxisLabelsEnabled() ? (float) mXAxis.labelInterval(lowestVisibleX, high) / 2 : 0;
        ValueFormatter formatter = mXAxis.getValueFormatter();
        for (float value : values) {
            float x = content.left + (value + shift - lowestVisibleX) / visibleRange * content.width();
            if (x < content.left - 1 || x > content.right + 1) {
                continue;
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                canvas.drawText(formatter.getFormattedValue(value), x, textY, axisPaint);
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, axisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, lineY, content.right, lineY, axisPaint);
        }
    }
}
