/*
 * Serves conversation pages and unread counts from V2TIMManager's in-memory store under its lock,
 * calling back at once on the calling thread, unlike the SDK, which fetches them from the IM
 * server.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK (not served): the logged-in user's conversations and their
 * unread counts, kept by {@link V2TIMManager}.
 */
public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private final V2TIMManager im = V2TIMManager.getInstance();

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !im.conversationListeners.contains(listener)) {
            im.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        im.conversationListeners.remove(listener);
    }

    /**
     * Up to {@code count} conversations, newest first, from position {@code nextSeq} (0 for the
     * first page).
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMConversationResult result = new V2TIMConversationResult();
        try {
            synchronized (im.lock) {
                List<V2TIMConversation> all = im.conversationsOf(im.checkedActor());
                int from = (int) Math.min(all.size(), Math.max(0, nextSeq));
                result.conversationList = new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(0, count))));
            }
        } catch (V2TIMManager.IMException e) {
            V2TIMManager.fail(callback, e);
            return;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void getUnreadMessageCountByFilter(V2TIMConversationListFilter filter, V2TIMValueCallback<Long> callback) {
        long count;
        try {
            synchronized (im.lock) {
                count = im.totalUnread(im.checkedActor(), filter == null ? 0 : filter.getConversationType());
            }
        } catch (V2TIMManager.IMException e) {
            V2TIMManager.fail(callback, e);
            return;
        }
        if (callback != null) {
            callback.onSuccess(count);
        }
    }
}
