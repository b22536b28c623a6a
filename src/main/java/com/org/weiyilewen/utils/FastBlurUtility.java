/*
 * Blurs a bitmap, or a screenshot of an activity's window, by shrinking it by SCALE and averaging
 * each pixel over a square of side 2·RADIUS+1, then scaling it back up with filtering. Shrinking
 * first makes the blur cheap and also widens it: each small pixel stands for 8 source pixels, so
 * the 9-pixel box spans about 72 of them.
 */
package com.org.weiyilewen.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Blurred pictures, for backdrops.
 */
public class FastBlurUtility {
    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    /**
     * What the activity shows now, blurred.
     */
    public static Bitmap getBlurBackgroundDrawer(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // A view that has not been laid out reports 0, and createBitmap throws on a zero size.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return blur(shot);
    }

    /**
     * Shrinks the picture, averages each pixel with its neighbours, and scales it back.
     */
    public static Bitmap blur(Bitmap source) {
        int w = Math.max(source.getWidth() / SCALE, 1);
        int h = Math.max(source.getHeight() / SCALE, 1);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        // Coordinates are clamped to the edges, so border pixels repeat and n is
                        // always 81.
                        int p = in[Math.min(h - 1, Math.max(0, y + dy)) * w + Math.min(w - 1, Math.max(0, x + dx))];
                        // The unsigned shift keeps an alpha of 255 from being sign-extended to -1.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(out, 0, w, 0, 0, w, h);
        // Full size again, but only the small image's detail remains.
        return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
    }
}
