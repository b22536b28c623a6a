package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/**
 * Stand-in for TUIKit's tuichat (not served): the chat a screen shows: the peer's user ID or the
 * group ID, the name shown for it, and whether it is a one-to-one (1) or group (2) chat.
 */
public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
