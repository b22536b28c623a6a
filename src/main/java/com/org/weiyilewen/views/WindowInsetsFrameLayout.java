/*
 * A FrameLayout that hands the same window insets to every child in index order, rather than
 * stopping at the first child that consumes them. Adding a child asks for a new insets pass twice:
 * the hierarchy listener requests one on this layout, and addView requests one on the child.
 * During a pass, the base dispatch calls onApplyWindowInsets, which loops over the children.
 * dispatchApplyWindowInsets then loops over them again if the insets are unconsumed, so a child
 * may receive the insets more than once.
 */
package com.org.weiyilewen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * 将WindowInsets依次分发给所有子View的FrameLayout
 */
public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置层次变化监听器，动态分发WindowInsets
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {

            // A newly added child gets insets right away instead of waiting for the next window
            // change.
            @Override
            public void onChildViewAdded(View parent, View child) {
                // 重新申请WindowInsets分发
                requestApplyInsets();
            }

            // Removing a child starts no new pass.
            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // 遍历依次用子View按顺序分发WindowInsets
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.dispatchApplyWindowInsets(insets);
        }
        // Returns the received insets unchanged, whatever the children did with them.
        return insets;
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        WindowInsets consumed = super.dispatchApplyWindowInsets(insets);
        // 检查WindowInsets是否已经被消费掉
        if (!insets.isConsumed()) {
            // 遍历依次用子View按顺序分发WindowInsets
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                consumed = child.dispatchApplyWindowInsets(insets);
            }
        }
        return consumed;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup routes its shorter addView overloads through this one, so every added child
        // gets its own insets request.
        super.addView(child, index, params);
        // 重新申请WindowInsets
        ViewCompat.requestApplyInsets(child);
    }
}
