/*
 * Stores two Drawables and two int colors, each written through its own setter; the class exposes
 * no getters.
 */
package com.org.weiyilewen.module.groudchat;

import android.graphics.drawable.Drawable;

public class GroudListBean {
    private Drawable bgColor;
    private Drawable bgNoColor;
    private int textColor;
    private int textNoColor;

    public void setBgColor(Drawable bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgNoColor(Drawable bgNoColor) {
        this.bgNoColor = bgNoColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextNoColor(int textNoColor) {
        this.textNoColor = textNoColor;
    }
}
