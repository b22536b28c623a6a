package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): whole messages received by the logged-in user,
 * called on the main thread. The stand-in chat screen uses it to show new messages.
 */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
