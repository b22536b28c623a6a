/*
 * Public-field carrier of a recipient, patient ids, state values and ChatInfo. buttonState starts
 * at 0.
 */
package com.tencent.qcloud.tuikit.tuichat.model;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

/**
 * eventbus 消息
 */
public class EventReqPationAuth {
    public String id;
    public String to;
    public String toName;
    public String patientId;
    public String patientUserId;

    public int state;
    public int buttonState =0;
    public ChatInfo info;
}
