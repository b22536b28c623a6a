package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * EventBus event asking to open an assessment of a patient's case.
 */
public class EventAssessmentBean {
    private String assessmentId;
    private String patientCaseId;
    private String patientUserId;

    public String getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(String assessmentId) {
        this.assessmentId = assessmentId;
    }

    public String getPatientCaseId() {
        return patientCaseId;
    }

    public void setPatientCaseId(String patientCaseId) {
        this.patientCaseId = patientCaseId;
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }
}
