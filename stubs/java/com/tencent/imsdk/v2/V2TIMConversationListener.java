package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): the logged-in user's total unread count, reported
 * on the main thread whenever it changes.
 */
public abstract class V2TIMConversationListener {
    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
