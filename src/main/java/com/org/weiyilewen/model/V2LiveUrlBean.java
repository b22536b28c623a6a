/*
 * A history id and a push URL for a live session, both null when absent.
 */
package com.org.weiyilewen.model;

public class V2LiveUrlBean {
    private String historyId;
    private String pushUrl;

    public String getHistoryId() {
        return historyId;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
