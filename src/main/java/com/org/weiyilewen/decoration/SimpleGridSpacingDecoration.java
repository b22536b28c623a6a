package com.org.weiyilewen.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing in a grid of pictures: half of spacing pixels on every side of each cell, so
 * neighbouring cells stand spacing apart.
 */
public class SimpleGridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SimpleGridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
