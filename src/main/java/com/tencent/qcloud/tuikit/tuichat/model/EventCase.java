package com.tencent.qcloud.tuikit.tuichat.model;

/**
 * EventBus event asking to open a questionnaire: type 1 to fill it in (sendId is the send id),
 * 3 to see its analysis (sendId is the answer id, with name and url), 0 to see the follow-up
 * feedback.
 */
public class EventCase {
    private int type;
    private String sendId;
    private String name;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
