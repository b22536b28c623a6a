/*
 * Ties a TextView to a boolean selectState and an int state, all mutable through setters.
 */
package com.org.weiyilewen.module.groudchat;

import android.widget.TextView;

public class GroudTextBean {
    /**
     * Holding the view keeps it, and through it its Context, reachable for as long as this bean is
     * referenced.
     */
    private TextView textView;
    private boolean selectState;
    private int state;

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
