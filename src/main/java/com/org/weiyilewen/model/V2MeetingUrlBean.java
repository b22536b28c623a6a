/*
 * Holds a single meeting URL, null when the answer omits it.
 */
package com.org.weiyilewen.model;

public class V2MeetingUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
