package com.org.weiyilewen.module.publish.bbs;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical grid that is as tall as all its rows (the picture grids inside scrolling forms): it
 * measures every item, not only those that fit, unless the list has a fixed height.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    private final Rect decorInsets = new Rect();

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int itemCount = state.getItemCount();
        if (getOrientation() != VERTICAL || heightMode == View.MeasureSpec.EXACTLY || itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int spanCount = getSpanCount();
        SpanSizeLookup lookup = getSpanSizeLookup();
        int height = 0;
        int rowHeight = 0;
        int usedSpans = 0;
        for (int i = 0; i < itemCount; i++) {
            int spanSize = Math.min(lookup.getSpanSize(i), spanCount);
            if (usedSpans + spanSize > spanCount) {
                height += rowHeight;
                rowHeight = 0;
                usedSpans = 0;
            }
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            calculateItemDecorationsForChild(child, decorInsets);
            int horizontalExtra = params.leftMargin + params.rightMargin + decorInsets.left + decorInsets.right;
            int verticalExtra = params.topMargin + params.bottomMargin + decorInsets.top + decorInsets.bottom;
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, contentWidth * spanSize / spanCount - horizontalExtra), View.MeasureSpec.EXACTLY);
            int childHeightSpec = params.height >= 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + verticalExtra);
            usedSpans += spanSize;
            recycler.recycleView(child);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }
}
