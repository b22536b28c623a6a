/*
 * One research project's status: a boxed id that may be null, the project name, a submit time as
 * text and an answer link.
 */
package com.org.weiyilewen.model;

public class V2ResearchStatusBean {
    private Long id;
    private String projectName;
    private String auditSubmitTime;
    private String answerUrl;

    public Long getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getAuditSubmitTime() {
        return auditSubmitTime;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }
}
