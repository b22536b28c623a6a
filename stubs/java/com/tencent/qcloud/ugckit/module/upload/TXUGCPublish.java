/*
 * Unlike UGCKit's publisher, which uploads to Tencent Cloud VOD, nothing leaves the device. The
 * context, custom key and app ID go unused, publishVideo always returns 0 and reports every
 * outcome through onPublishComplete, and canclePublish is only checked after each 64 KB read.
 */
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for UGCKit's video upload (not served): the cloud video service cannot be reached, so
 * the "upload" reads the local file on a background thread, reports its progress and completes
 * with the file's own URL and an ID made from its SHA-1 digest. A missing signature or an
 * unreadable file completes with a non-zero code. Listener calls arrive on the main thread.
 */
public class TXUGCPublish {
    public static final int ERR_NO_SIGNATURE = -1;
    public static final int ERR_FILE = -2;
    public static final int ERR_CANCELLED = -3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean cancelled;
    private int appId;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        cancelled = false;
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            if (TextUtils.isEmpty(param.signature)) {
                result.retCode = ERR_NO_SIGNATURE;
                result.descMsg = "no upload signature";
            } else {
                upload(new File(param.videoPath == null ? "" : param.videoPath), result);
            }
            main.post(() -> {
                if (listener != null) {
                    listener.onPublishComplete(result);
                }
            });
        }, "TXUGCPublish").start();
        return 0;
    }

    private void upload(File file, TXUGCPublishTypeDef.TXPublishResult result) {
        long total = file.length();
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (cancelled) {
                    result.retCode = ERR_CANCELLED;
                    result.descMsg = "cancelled";
                    return;
                }
                digest.update(buffer, 0, n);
                done += n;
                long uploaded = done;
                main.post(() -> {
                    if (listener != null) {
                        listener.onPublishProgress(uploaded, total);
                    }
                });
            }
            StringBuilder id = new StringBuilder();
            for (byte b : digest.digest()) {
                id.append(String.format("%02x", b));
            }
            result.retCode = 0;
            result.videoId = id.toString();
            result.videoURL = Uri.fromFile(file).toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            result.retCode = ERR_FILE;
            result.descMsg = e.getMessage();
        }
    }

    public void canclePublish() {
        cancelled = true;
    }
}
