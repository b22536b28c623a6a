/*
 * Stand-in for the Baidu face-liveness SDK (not the vendor's code). The vendor's SDK only runs
 * under a licence (the licence id and licence file the app passes to init). A licence check stays
 * in force: this stand-in holds no licence and verifies none, so init always refuses, and
 * startFaceLiveness then answers with that refusal (its code and "resultMsg"), which the app shows.
 * It runs no camera and no liveness check. release() ends the refused session.
 */
package com.baidu.idl.face.api.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LogicServiceManager {
    /** The code of every refusal: no licence is verified here. */
    public static final int LICENCE_NOT_VERIFIED = -1;

    private static LogicServiceManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String refusal = "init was not called";

    private LogicServiceManager() {
    }

    public static synchronized LogicServiceManager getInstance() {
        if (instance == null) {
            instance = new LogicServiceManager();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public void init(Context context, String licenseId, String licenseFileName, LogicInitCallback callback) {
        refusal = "licence " + licenseId + " (" + licenseFileName + ") is not verified: this stand-in holds no licence";
        if (callback != null) {
            callback.onCallback(LICENCE_NOT_VERIFIED, refusal);
        }
    }

    public void startFaceLiveness(Context context, Map<String, Object> config, LogicServiceCallbck callback) {
        final Map<String, Object> result = new HashMap<>();
        result.put("resultMsg", refusal);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(LICENCE_NOT_VERIFIED, result);
            }
        });
    }
}
