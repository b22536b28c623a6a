/*
 * One verification entry for a user type: its audit status, a separate update audit status, and a
 * title and description, all int or string values read from a response.
 */
package com.org.weiyilewen.model;

public class V2AuthBean {
    private int userType;
    private int auditStatus;
    private int updateAuditStatus;
    private String description;
    private String title;

    public int getUserType() {
        return userType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getUpdateAuditStatus() {
        return updateAuditStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
