/*
 * Keeps a list of letters and draws them in equal slices of the view's height. A touch maps its y
 * to a slice and scrolls the list to the first entry whose suspension tag is that letter.
 * setSourceDatas reads needRealIndex and sourceDatasAlreadySorted when it runs, so those setters
 * must come first. The layout manager must be set before touches can scroll. setSourceDatas writes
 * pinyin and tags into the entries and may sort the caller's list in place, so the adapter should
 * show that same list.
 */
package com.org.weiyilewen.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.promeg.pinyinhelper.Pinyin;
import com.org.weiyilewen.indexlib.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The letter bar beside a contact list. Each entry of the source list is filed under the upper-case
 * first letter of its pinyin ("#" for anything else); touching a letter scrolls the list to the first
 * entry filed under it. With setNeedRealIndex(true) the bar shows only the letters the list has,
 * otherwise A to Z and #.
 */
public class IndexBar extends View {
    private static final String OTHER_TAG = "#";
    private static final String[] ALL_TAGS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", OTHER_TAG};
    private static final int TEXT_COLOR = 0xFF464C5E;
    private static final int PRESSED_TEXT_COLOR = 0xFF296AFC;

    /**
     * Starts as all 27 tags. setSourceDatas replaces them only when needRealIndex is set.
     */
    private final List<String> indexDatas = new ArrayList<>(Arrays.asList(ALL_TAGS));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private LinearLayoutManager layoutManager;
    private boolean needRealIndex;
    private boolean sourceDatasAlreadySorted;
    /**
     * -1 means no letter is pressed. It also keeps a finger held on one letter from scrolling
     * again on every move.
     */
    private int pressedIndex = -1;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** true: only the letters of the source list are shown. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    /** The list the bar scrolls. */
    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** true: the source list is already in letter order and is not sorted again. */
    public IndexBar setSourceDatasAlreadySorted(boolean sourceDatasAlreadySorted) {
        this.sourceDatasAlreadySorted = sourceDatasAlreadySorted;
        return this;
    }

    /**
     * Files each entry under its letter (working out the pinyin of getTarget() where the entry has
     * none) and, unless already sorted, orders the list by letter, # last; entries keep their order
     * within a letter. Positions in this list are the positions the bar scrolls to.
     */
    public IndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                // An entry that already has pinyin keeps it; only missing pinyin is computed from
                // getTarget().
                if (bean.getBaseIndexPinyin() == null) {
                    bean.setBaseIndexPinyin(toPinyin(bean.getTarget()));
                }
                bean.setBaseIndexTag(tagOf(bean.getBaseIndexPinyin()));
            }
            if (!sourceDatasAlreadySorted) {
                sortByTag(sourceDatas);
            }
            // Letters are collected in list order, so the bar shows them in the order the list has
            // after sorting.
            if (needRealIndex) {
                indexDatas.clear();
                for (BaseIndexPinyinBean bean : sourceDatas) {
                    if (!indexDatas.contains(bean.getSuspensionTag())) {
                        indexDatas.add(bean.getSuspensionTag());
                    }
                }
            }
        }
        // The number of letters sets the measured height.
        requestLayout();
        return this;
    }

    private static String toPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Converts one character at a time and joins the results with no separator, so
                // only the result for the first character decides the tag.
                pinyin.append(Pinyin.toPinyin(text.charAt(i)));
            }
        }
        return pinyin.toString();
    }

    private static String tagOf(String pinyin) {
        if (pinyin == null || pinyin.isEmpty()) {
            return OTHER_TAG;
        }
        // Only A to Z becomes a tag; empty pinyin, a digit or a symbol goes under #. For example,
        // pinyin "zhang" gives Z and "3d" gives #.
        String first = pinyin.substring(0, 1).toUpperCase();
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : OTHER_TAG;
    }

    private static <T extends BaseIndexPinyinBean> void sortByTag(List<T> list) {
        // Collections.sort is stable
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                // For the tags tagOf produces, the subtraction stays in range: the largest gap is
                // Integer.MAX_VALUE minus 'A'.
                return rank(o1.getSuspensionTag()) - rank(o2.getSuspensionTag());
            }
        });
    }

    private static int rank(String tag) {
        // # ranks above every letter, so its entries sort last.
        return OTHER_TAG.equals(tag) ? Integer.MAX_VALUE : tag.charAt(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each letter gets 1.2 times the font's line spacing, and the width is twice the width of
        // "W".
        float letterHeight = paint.getFontSpacing() * 1.2f;
        int width = (int) (paint.measureText("W") * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (letterHeight * indexDatas.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float gapHeight() {
        int size = Math.max(1, indexDatas.size());
        // Uses the actual height, which can differ from the measured one, so drawing and touch
        // share the same slices. The max avoids division by zero when there are no letters.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = gapHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres each glyph in its slice, since top is negative and bottom positive. For example,
        // gap 40, top -30 and bottom 8 give a baseline at 31 within the slice.
        float baselineOffset = (gap - metrics.bottom - metrics.top) / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            paint.setColor(i == pressedIndex ? PRESSED_TEXT_COLOR : TEXT_COLOR);
            canvas.drawText(indexDatas.get(i), centerX, getPaddingTop() + gap * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (indexDatas.isEmpty()) {
                    return true;
                }
                // For example, with padding top 0 and slice 40, y 130 gives index 3, the fourth
                // letter. A y outside the bar is clamped to the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / gapHeight());
                index = Math.max(0, Math.min(index, indexDatas.size() - 1));
                if (index != pressedIndex) {
                    pressedIndex = index;
                    // A letter with no entries scrolls nothing but is still highlighted.
                    scrollTo(indexDatas.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(String tag) {
        if (sourceDatas == null || layoutManager == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getSuspensionTag())) {
                // Offset 0 puts that entry at the top of the list.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
