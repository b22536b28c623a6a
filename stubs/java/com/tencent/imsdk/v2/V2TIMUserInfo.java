package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): a user's public profile.
 */
public class V2TIMUserInfo {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
