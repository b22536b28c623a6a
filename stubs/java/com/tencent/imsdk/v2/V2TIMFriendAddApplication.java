package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): a request to add a user as a friend.
 */
public class V2TIMFriendAddApplication {
    private final String userID;
    private String addSource;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getAddSource() {
        return addSource;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }
}
