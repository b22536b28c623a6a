/*
 * Stand-in for the Tencent Huiyan face-verification SDK (not the vendor's code): the answer of
 * WbCloudFaceVerifySdk.initSdk.
 */
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
