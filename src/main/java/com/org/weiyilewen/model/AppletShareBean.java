/*
 * Share details for an applet: ids, title, description, path and link. Most fields have only
 * getters, while type, linkResult, shareType and assessmentId have setters and can be changed
 * after the object is filled.
 */
package com.org.weiyilewen.model;

public class AppletShareBean {
    private String patientId;
    private String userId;
    /**
     * type and shareType are int codes, and their meanings are not defined in this class.
     */
    private int type;
    private String description;
    private String historyId;
    private String linkResult;
    private String path;
    private String title;
    private int shareType;
    private String assessmentId;

    public String getPatientId() {
        return patientId;
    }

    public String getUserId() {
        return userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public String getHistoryId() {
        return historyId;
    }

    public String getLinkResult() {
        return linkResult;
    }

    public void setLinkResult(String linkResult) {
        this.linkResult = linkResult;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(String assessmentId) {
        this.assessmentId = assessmentId;
    }
}
