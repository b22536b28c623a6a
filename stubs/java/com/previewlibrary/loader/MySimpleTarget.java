/*
 * Stand-in for ZoomPreviewPicture 2.x (com.previewlibrary, not served): told when an image of the
 * preview has loaded or failed.
 */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
