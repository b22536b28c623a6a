package com.org.weiyilewen.utils.screen;

import android.content.res.Resources;

public class DisplayUtil {
    /**
     * dp to pixels on this screen, rounded.
     */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
