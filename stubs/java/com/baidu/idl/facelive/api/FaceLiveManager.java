/*
 * Stand-in for the Baidu face-liveness SDK (not the vendor's code): holds the FaceLiveConfig the
 * app sets for the next liveness check.
 */
package com.baidu.idl.facelive.api;

import com.baidu.idl.facelive.api.entity.FaceLiveConfig;

public class FaceLiveManager {
    private static final FaceLiveManager INSTANCE = new FaceLiveManager();

    private FaceLiveConfig faceConfig;

    private FaceLiveManager() {
    }

    public static FaceLiveManager getInstance() {
        return INSTANCE;
    }

    public void setFaceConfig(FaceLiveConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
