package com.org.weiyilewen.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page turn of the emoji panel: a page leaving or entering turns about its vertical axis and fades
 * with its distance from the centre.
 */
public class PageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATION = 30f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.max(-1f, Math.min(1f, position));
        page.setRotationY(offset * -MAX_ROTATION);
        page.setAlpha(1f - Math.abs(offset) / 2f);
    }
}
