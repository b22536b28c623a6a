package com.org.weiyilewen.module.publish.bbs;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A vertical grid that is as tall as all its rows (the picture grids inside scrolling forms):
 * GridLayoutManager's own auto-measure lays out every row when the list wraps its content, and keeps
 * the recycler consistent while items are added or removed.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
