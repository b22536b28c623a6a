/*
 * Holds one reason string that callers can set and read.
 */
package com.org.weiyilewen.model;

public class ReportBean {
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
