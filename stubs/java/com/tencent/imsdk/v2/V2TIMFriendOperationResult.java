package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): the outcome of a friend operation for one user;
 * result code 0 is success.
 */
public class V2TIMFriendOperationResult {
    String userID;
    int resultCode;
    String resultInfo;

    public String getUserID() {
        return userID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
