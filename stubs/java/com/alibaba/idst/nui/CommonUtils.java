/*
 * Stand-in for the Aliyun NUI speech SDK (not the vendor's code): the speech workspace folder. The
 * vendor copies its model files there from its assets; the stand-in recognises nothing from audio
 * and needs no model, so it only makes the folder.
 */
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui_workspace").getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
