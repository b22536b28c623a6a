package com.tencent.qcloud.ugckit.module.upload.impl;

import android.content.Context;

/**
 * Stand-in for UGCKit's video upload (not served): the real one warms up the route to the cloud
 * video service; the local stand-in has nothing to prepare and reports at once.
 */
public class TXUGCPublishOptCenter {
    public interface IPrepareUploadCallback {
        void onFinish();
    }

    private static final TXUGCPublishOptCenter INSTANCE = new TXUGCPublishOptCenter();

    public static TXUGCPublishOptCenter getInstance() {
        return INSTANCE;
    }

    public void prepareUpload(Context context, String signature, IPrepareUploadCallback callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }
}
