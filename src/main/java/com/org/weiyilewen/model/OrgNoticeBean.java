/*
 * Holds one notice's content text from a response.
 */
package com.org.weiyilewen.model;

public class OrgNoticeBean {
    private String content;

    public String getContent() {
        return content;
    }
}
