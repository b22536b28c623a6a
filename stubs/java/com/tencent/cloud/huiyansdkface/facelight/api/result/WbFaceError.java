/*
 * Stand-in for the Tencent Huiyan face-verification SDK (not the vendor's code): why a face
 * verification or its sign-in failed, as WbCloudFaceVerifySdk reports it.
 */
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceError {
    private final String code;
    private final String desc;

    public WbFaceError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return code + ":" + desc;
    }
}
