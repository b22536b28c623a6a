/*
 * Stand-in for ZoomPreviewPicture 2.x (com.previewlibrary, not served): one image the preview
 * screen shows. Parcelable, as it travels to the screen in the intent.
 */
package com.previewlibrary.enitity;

import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();
}
