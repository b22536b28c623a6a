/*
 * Stand-in for the Tencent Huiyan face-verification SDK (not the vendor's code): the outcome of one
 * face verification, made by WbCloudFaceVerifySdk from the run's input. On success it carries the
 * sign and the similarity; on failure the error.
 */
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean success;
    private final String sign;
    private final String similarity;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, String sign, String similarity, WbFaceError error) {
        this.success = success;
        this.sign = sign;
        this.similarity = similarity;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSign() {
        return sign;
    }

    public String getSimilarity() {
        return similarity;
    }

    public WbFaceError getError() {
        return error;
    }
}
