/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): a pie chart. Slices start
 * at the top and go clockwise in proportion to their values, in the data set's colours, with an
 * optional hole; each slice shows its formatted value. A tap on a slice selects it (moving it out by
 * the selection shift) and tells the listener; a tap on the selected slice or outside the pie
 * clears the selection and tells the listener nothing is selected.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private static final float START_ANGLE = 270f;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean highlightPerTapEnabled = true;
    private int highlighted = -1;
    private float downX;
    private float downY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** Percent of the pie's radius; a half-transparent ring around the hole when larger than it. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    /** The stand-in's pie never rotates. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    private float radius() {
        float shift = Utils.convertDpToPixel(mData.getDataSet().getSelectionShift());
        return Math.max(0, Math.min(getWidth() - mExtraLeft - mExtraRight, getHeight() - mExtraTop - mExtraBottom) / 2f - shift);
    }

    private float centerX() {
        return mExtraLeft + (getWidth() - mExtraLeft - mExtraRight) / 2f;
    }

    private float centerY() {
        return mExtraTop + (getHeight() - mExtraTop - mExtraBottom) / 2f;
    }

    private float total() {
        float total = 0;
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return total;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float radius = radius();
        float cx = centerX();
        float cy = centerY();
        float total = total();
        float phase = mAnimator.getPhaseY();
        float shift = Utils.convertDpToPixel(set.getSelectionShift());
        float angle = START_ANGLE;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * phase;
            float dx = 0;
            float dy = 0;
            if (i == highlighted) {
                double mid = Math.toRadians(angle + sweep / 2);
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            oval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadiusPercent > holeRadiusPercent) {
                paint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
        }
        // Only the formatted values are drawn; MPAndroidChart also draws each entry's label text
        // by default.
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        float labelRadius = drawHole ? (radius + radius * holeRadiusPercent / 100f) / 2f : radius * 0.64f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        paint.setColor(set.getValueTextColor());
        angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = total == 0 ? 0 : Math.abs(entry.getValue()) / total * 360f * phase;
            double mid = Math.toRadians(angle + sweep / 2);
            float x = cx + (float) Math.cos(mid) * labelRadius;
            float y = cy + (float) Math.sin(mid) * labelRadius + paint.getTextSize() / 3;
            canvas.drawText(set.getValueFormatter().getFormattedValue(entry.getValue()), x, y, paint);
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (highlightPerTapEnabled && Math.hypot(event.getX() - downX, event.getY() - downY) < slop) {
                tap(event.getX(), event.getY());
            }
            return true;
        }
        return true;
    }

    private void tap(float x, float y) {
        int index = sliceAt(x, y);
        if (index < 0 || index == highlighted) {
            highlighted = -1;
            invalidate();
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
            return;
        }
        highlighted = index;
        invalidate();
        if (mSelectionListener != null) {
            PieEntry entry = mData.getDataSet().getEntryForIndex(index);
            mSelectionListener.onValueSelected(entry, new Highlight(index, entry.getValue(), 0));
        }
    }

    /** The slice under (x, y), or -1 outside the pie. */
    private int sliceAt(float x, float y) {
        float dx = x - centerX();
        float dy = y - centerY();
        float total = total();
        if (Math.hypot(dx, dy) > radius() || total == 0) {
            return -1;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720) % 360;
        PieDataSet set = mData.getDataSet();
        float end = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (angle < end) {
                return i;
            }
        }
        return set.getEntryCount() - 1;
    }
}
