/*
 * Stand-in for ZoomPreviewPicture 2.x (com.previewlibrary, not served): the image loader the app
 * gives the preview screen (ZoomMediaLoader.init); the screen asks it to load each page's image and
 * to pause and free its work.
 */
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void onStop(Fragment context);

    void clearMemory(Context c);
}
