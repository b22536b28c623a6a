package com.org.weiyilewen.utils;

import android.content.Context;

public class DpToPxUtils {
    /**
     * dp to pixels for the context's screen, rounded; negative values stay negative.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
