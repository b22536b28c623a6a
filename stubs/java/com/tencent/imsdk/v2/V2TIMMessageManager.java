/*
 * Serves history and read marks from conversations held in V2TIMManager's memory under its lock,
 * keyed "c2c_" or "group_" plus the ID, with no cloud sync as in the Tencent IM SDK. A history
 * call returns at most the last count messages, and marking a conversation read sets its unread
 * count to zero.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK (not served): the messages of the logged-in user's
 * conversations, for the stand-in chat screen.
 */
public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private final V2TIMManager im = V2TIMManager.getInstance();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !im.advancedMsgListeners.contains(listener)) {
            im.advancedMsgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        im.advancedMsgListeners.remove(listener);
    }

    /** The last {@code count} messages exchanged with {@code userID}, oldest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, callback);
    }

    /** The last {@code count} messages of the group, oldest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, callback);
    }

    private void history(String conversationID, int count, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        try {
            synchronized (im.lock) {
                V2TIMManager.Conversation c = im.findConversation(im.checkedActor(), conversationID);
                if (c != null) {
                    list.addAll(c.messages.subList(Math.max(0, c.messages.size() - count), c.messages.size()));
                }
            }
        } catch (V2TIMManager.IMException e) {
            V2TIMManager.fail(callback, e);
            return;
        }
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markAsRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markAsRead("group_" + groupID, callback);
    }

    private void markAsRead(String conversationID, V2TIMCallback callback) {
        Runnable event = null;
        try {
            synchronized (im.lock) {
                String owner = im.checkedActor();
                V2TIMManager.Conversation c = im.findConversation(owner, conversationID);
                if (c != null && c.unread > 0) {
                    c.unread = 0;
                    if (owner.equals(im.loginUser)) {
                        event = im.totalUnreadEvent(im.totalUnread(owner, 0));
                    }
                }
            }
        } catch (V2TIMManager.IMException e) {
            V2TIMManager.fail(callback, e);
            return;
        }
        if (event != null) {
            V2TIMManager.onMain(event);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
