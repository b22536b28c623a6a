package com.org.weiyilewen.utils.apk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class ApkVersionUtils {
    /**
     * The versionName of this package, or "" when it cannot be read.
     */
    public String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
