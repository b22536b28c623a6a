package com.org.weiyilewen.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The folded title of a video page: at most MAX_LINES lines, cut with "…". It has no toggle of its
 * own; the page swaps it for the scrolling full text on a tap.
 */
public class ExpandableTextViewNoClick extends AppCompatTextView {
    private static final int MAX_LINES = 2;

    public ExpandableTextViewNoClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(MAX_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
