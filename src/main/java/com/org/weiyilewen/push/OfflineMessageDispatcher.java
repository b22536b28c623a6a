/*
 * Stand-in: the launcher badge is drawn by each phone maker's own launcher service, which is not
 * available here. The count is kept and logged, so the rest of the app runs as it would.
 */
package com.org.weiyilewen.push;

import android.content.Context;
import android.util.Log;

public class OfflineMessageDispatcher {
    private static final String TAG = "OfflineMessageDispatcher";
    private static int badgeCount;

    /**
     * Shows count unread messages on the app icon.
     */
    public static void updateBadge(Context context, int count) {
        badgeCount = Math.max(count, 0);
        Log.i(TAG, "updateBadge " + context.getPackageName() + " = " + badgeCount);
    }
}
