/*
 * A TextView that scrolls its own text by finger drag through scrollBy, with the movement method
 * turned off. onLayout records how far the text can scroll. onTouchEvent stops parent views from
 * taking the gesture while the text scrolls, and hands the drag back when the text already sits at
 * its top or bottom in the drag's direction.
 */
package com.org.weiyilewen.module.groupinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollableTextView extends AppCompatTextView {
    /**
     * Y of the touch-down, or of the last move that scrolled.
     */
    private float mLastY;
    private boolean mIsScrolling;
    /**
     * Never negative; 0 means all the text fits and cannot scroll.
     */
    private int mMaxScrollAmount;

    public ScrollableTextView(Context context) {
        super(context);
        init();
    }

    public ScrollableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 禁用TextView的默认滚动行为
        setMovementMethod(null);
        // 允许TextView内部的滚动条显示
        setVerticalScrollBarEnabled(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 计算最大滚动量
        mMaxScrollAmount = getLayout().getHeight() - getHeight();
        if (mMaxScrollAmount < 0) {
            mMaxScrollAmount = 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mIsScrolling = false;
                // 禁用所有父容器的触摸拦截请求
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true claims the gesture, so the following move events come to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                float deltaY = currentY - mLastY;
                // mLastY advances only once the movement passes 5 px, so a slow drag adds up small
                // deltas until it scrolls.
                if (Math.abs(deltaY) > 5) {
                    mLastY = currentY;
                    mIsScrolling = true;
                    // Dragging the finger upward gives a negative deltaY and so a positive delta,
                    // which scrolls toward the end of the text.
                    int scrollDelta = (int) -deltaY;
                    int currentScroll = getScrollY();
                    boolean isAtTop = currentScroll <= 0;
                    boolean isAtBottom = currentScroll >= mMaxScrollAmount;
                    // 检查是否需要将事件传递给父容器
                    if ((isAtTop && scrollDelta < 0) || (isAtBottom && scrollDelta > 0)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    // Keeps scrollY within 0 to mMaxScrollAmount. At scrollY 180 with a maximum of
                    // 200, a delta of 50 becomes 20.
                    scrollDelta = Math.max(-currentScroll, Math.min(scrollDelta, mMaxScrollAmount - currentScroll));
                    scrollBy(0, scrollDelta);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsScrolling = false;
                // 允许父容器接收触摸事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Moves of 5 px or less, up, cancel and any other action go on to the default TextView
        // handling.
        return super.onTouchEvent(event);
    }
}
