package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): a group member as seen in group events and group
 * messages.
 */
public class V2TIMGroupMemberInfo {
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
