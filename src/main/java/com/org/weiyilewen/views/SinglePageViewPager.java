/*
 * A ViewPager whose constructors both use reflection to write 0 into ViewPager's private offscreen
 * page limit field. This bypasses the public setter.
 */
package com.org.weiyilewen.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class SinglePageViewPager extends ViewPager {

    public SinglePageViewPager(@NonNull Context context) {
        super(context);
        disableOffscreenPages();
    }

    public SinglePageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        disableOffscreenPages();
    }

    /**
     * 通过反射，设置缓存的页数为0页
     */
    private void disableOffscreenPages() {
        try {
            Field field = ViewPager.class.getDeclaredField("mOffscreenPageLimit");
            field.setAccessible(true);
            // The value is written straight into this instance's field. If the field lookup or
            // write throws, the stack trace is printed and the pager keeps its default limit.
            field.set(this, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
