package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK (not served): one page of the logged-in user's conversations,
 * newest first.
 */
public class V2TIMConversationResult {
    List<V2TIMConversation> conversationList;

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
