package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): a friend of the logged-in user and the remark
 * given to them.
 */
public class V2TIMFriendInfo {
    private String userID;
    private String friendRemark;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }
}
