package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Stand-in for TUIKit's timcommon (not served): one chat message as the chat list shows it. It
 * wraps a V2TIMMessage of the in-memory IM; a subclass reads its content in onProcessMessage.
 * Holders serialise beans with Gson, so fields stay plain values.
 */
public abstract class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;
    private String id;
    private String userId;
    private String groupId;
    private String nickName;
    private String faceUrl;
    /** The receiving user of a one-to-one message; null in a group. */
    private String receiverUserID;
    private long msgSeq;
    private boolean self;
    private String extra;

    /** Copies what every message has, then lets the subclass read its content. */
    public void setCommonAttribute(V2TIMMessage message) {
        v2TIMMessage = message;
        id = message.getMsgID();
        groupId = message.getGroupID();
        userId = message.getUserID();
        nickName = message.getNickName();
        faceUrl = message.getFaceUrl();
        self = message.isSelf();
        // A one-to-one message goes to the peer when sent, and came to the logged-in user when received.
        receiverUserID = groupId != null ? null : self ? userId : V2TIMManager.getInstance().getLoginUser();
        msgSeq = message.getSeq();
        onProcessMessage(message);
    }

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    /** The text that stands for the message in lists and notifications. */
    public String onGetDisplayString() {
        return extra;
    }

    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return id;
    }

    /** The other user of a one-to-one chat; null in a group. */
    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isGroup() {
        return groupId != null;
    }

    /** The sender's nickname, or the sender's user ID when none was recorded. */
    public String getNickName() {
        if (nickName == null || nickName.isEmpty()) {
            return v2TIMMessage == null ? null : v2TIMMessage.getSender();
        }
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getMsgSeq() {
        return msgSeq;
    }

    public boolean isSelf() {
        return self;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
