/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): what every chart part
 * has: whether it shows, its text colour and text size.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSizeDp = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        textSizeDp = size;
    }

    public float getTextSize() {
        return textSizeDp;
    }
}
