/*
 * Sets window flags and system UI visibility so content draws behind transparent system bars.
 * Because setSystemUiVisibility replaces all flags at once, whichever of the two bar methods runs
 * last decides the flags; getStatusBarHeight lets layouts pad for the strip they now cover.
 */
package com.org.weiyilewen.utils.screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar looks.
 */
public class StatusBarUtil {

    /**
     * Draws the screen under a transparent status bar; the layout fills that strip itself.
     * fontIconDark gives dark status icons for light screens.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean fontIconDark) {
        Window window = activity.getWindow();
        // A translucent status flag would overlay the bar with a scrim and override the colour set
        // below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag, setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws under the status bar; LAYOUT_STABLE keeps the insets the same
        // while bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fontIconDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces every visibility flag the decor view had before, such as a hidden navigation
        // layout.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Transparent status and navigation bars, the screen drawn under both.
     */
    public static void transparencyBar_Navigation(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Shows or hides the status bar.
     */
    public static void showBar(Window window, boolean show) {
        if (show) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform dimen is not found, so callers get no padding rather than an error.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
