package com.tencent.qcloud.tuikit.tuichat.component.quickInput;

/**
 * One saved quick reply as the server keeps it (the JSON list saved under "welcomList").
 */
public class FastReplyBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
