package com.tencent.qcloud.tuikit.tuicontact.pop;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels, rounded to the nearest pixel.
 */
public class DpToPxUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
