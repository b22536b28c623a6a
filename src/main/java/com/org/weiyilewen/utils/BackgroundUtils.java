package com.org.weiyilewen.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Keeping the app alive in the background, so chat messages arrive.
 */
public class BackgroundUtils {

    public static boolean isIgnoreBatteryOptimized(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Asks the system to exempt the app from battery optimisation; dialog is closed first.
     */
    @SuppressLint("BatteryLife")
    public static void requestIgnoreBatteryOptimization(Activity activity, AlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * The page where the user allows the app to start and run in the background: the app's own
     * settings page, from which each maker's launcher controls are reached.
     */
    public static void openVendorAutoStartManager(Activity activity, AlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
