package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): a user's full profile, as set with
 * V2TIMManager.setSelfInfo; a field left null is not changed.
 */
public class V2TIMUserFullInfo extends V2TIMUserInfo {
    String selfSignature;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }
}
