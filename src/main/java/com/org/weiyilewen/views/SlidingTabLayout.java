package com.org.weiyilewen.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip bound to a ViewPager: setViewPager takes the titles from the adapter's page titles, a
 * tap on a tab shows that page and is reported to the OnTabSelectListener, and a swipe moves the
 * indicator. The work is FlycoTabLayout's; its tl_* attributes style the strip from XML.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
