package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): one conversation of the logged-in user, as
 * {@link V2TIMConversationManager#getConversationList} saw it. The app passes chatType 1 for
 * one-to-one chats and 2 for group chats, and compares them with these.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    int type;
    String userID;
    String groupID;
    String showName;
    String faceUrl;
    int unreadCount;
    V2TIMMessage lastMessage;

    public int getType() {
        return type;
    }

    /** The other user of a one-to-one chat; null for a group. */
    public String getUserID() {
        return userID;
    }

    /** The group of a group chat; null for a one-to-one chat. */
    public String getGroupID() {
        return groupID;
    }

    /** The friend remark, else the nickname, else the user ID; the group name, else the group ID. */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
