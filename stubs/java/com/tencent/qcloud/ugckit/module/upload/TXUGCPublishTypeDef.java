package com.tencent.qcloud.ugckit.module.upload;

/**
 * Stand-in for UGCKit's video upload (not served): what an upload is given, what it hands back,
 * and its listener.
 */
public class TXUGCPublishTypeDef {
    public static class TXPublishParam {
        /** The upload signature the app's backend issued. */
        public String signature;
        /** The local video file. */
        public String videoPath;
    }

    public static class TXPublishResult {
        /** 0 on success. */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
