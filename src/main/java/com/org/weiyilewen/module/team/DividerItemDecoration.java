/*
 * Paints a solid band of one color under every visible RecyclerView item. getItemOffsets reserves
 * dividerHeight pixels below each item, including the last one. onDrawOver then fills that gap,
 * spanning the list's width inside its left and right padding.
 */
package com.org.weiyilewen.module.team;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int dividerHeight;

    public DividerItemDecoration(int dividerColor, int dividerHeight) {
        this.paint = new Paint();
        paint.setColor(dividerColor);
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // The band starts at the child's bottom edge, so it covers exactly the reserved gap; a
            // child ending at y=300 with height 40 gets a rectangle from 300 to 340.
            final int top = parent.getChildAt(i).getBottom();
            final int bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = dividerHeight;
    }
}
