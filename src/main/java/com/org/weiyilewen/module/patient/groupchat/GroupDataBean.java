/*
 * Holds two settable strings, to and title; both are null until set.
 */
package com.org.weiyilewen.module.patient.groupchat;

public class GroupDataBean {
    private String to;
    private String title;

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
