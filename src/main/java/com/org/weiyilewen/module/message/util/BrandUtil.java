/*
 * Each static method returns one field of android.os.Build unchanged; SDK_INT is the only int, and
 * the rest are strings reported by the device.
 */
package com.org.weiyilewen.module.message.util;

import android.os.Build;

/**
 * The device's build facts, reported to the IM service.
 */
public class BrandUtil {
    public static String getBuildBrand() {
        return Build.BRAND;
    }

    public static String getBuildManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    public static String getBuildVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static int getBuildVersionSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
