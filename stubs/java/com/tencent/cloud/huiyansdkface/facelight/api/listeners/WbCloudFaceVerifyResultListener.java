/*
 * Stand-in for the Tencent Huiyan face-verification SDK (not the vendor's code): the answer of
 * WbCloudFaceVerifySdk.startWbFaceVerifySdk.
 */
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
