package com.org.weiyilewen.app;

import android.content.res.Resources;

/**
 * App-wide fixed settings.
 */
public class Config {
    /**
     * 342dp in pixels for the current screen: the width the topic text is measured against when it
     * is folded in a list row.
     */
    public static int dimen_342 = (int) (342 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    /**
     * License of the face liveness SDK. Placeholders, like the other SDK keys in App.
     */
    public static String licenseID = "YOUR_FACE_LICENSE_ID";
    public static String licenseFileName = "YOUR_FACE_LICENSE_FILE";
}
