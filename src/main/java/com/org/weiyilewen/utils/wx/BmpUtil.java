package com.org.weiyilewen.utils.wx;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BmpUtil {
    /**
     * The bitmap as PNG bytes, for a share thumbnail; needRecycle frees the bitmap afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
