package com.org.weiyilewen.utils.picture;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Receives what the user picked or shot in the picture selector.
 */
public interface PictureSelectorInterface {
    void pictureResult(List<LocalMedia> result);
}
