package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): selects conversations by type; 0 selects all.
 */
public class V2TIMConversationListFilter {
    private int conversationType;

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }
}
