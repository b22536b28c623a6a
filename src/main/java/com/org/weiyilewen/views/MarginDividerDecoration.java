/*
 * Reserves room below items in getItemOffsets and paints into that room in onDraw. Both use
 * isLast, so a line is drawn only where room was made. Item decoration onDraw runs before the
 * children are drawn, so the line shows only in the gap and wherever an item does not cover it.
 */
package com.org.weiyilewen.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of dividerHeight pixels in the given colour below each item of a vertical list but the
 * last, leftMargin and rightMargin pixels in from the list's edges.
 */
public class MarginDividerDecoration extends RecyclerView.ItemDecoration {
    private final int leftMargin;
    private final int rightMargin;
    private final int dividerHeight;
    private final Paint paint = new Paint();

    public MarginDividerDecoration(int leftMargin, int rightMargin, int dividerHeight, int color) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.dividerHeight = dividerHeight;
        paint.setColor(color);
    }

    /**
     * A view with no adapter position counts as last, so it gets neither a gap nor a line.
     */
    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!isLast(view, parent, state)) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - rightMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            // The line starts below the child's bottom margin, inside the offset added by
            // getItemOffsets. getBottom ignores translation, so during item animations the line
            // stays at the laid-out position.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
