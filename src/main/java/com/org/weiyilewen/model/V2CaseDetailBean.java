/*
 * One case as listed: its status codes, patient and hospital details, visit and submit times,
 * reject reasons, a pending-item flag and an answer URL. It has no setters, so every value comes
 * from parsing, and missing strings or lists stay null.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2CaseDetailBean {
    /**
     * status and projectStatus are independent ints read as given.
     */
    private int status;
    private int projectStatus;
    private String id;
    private String inpatientNum;
    private String patientName;
    /**
     * An int code, 0 when the response omits it.
     */
    private int sex;
    private String auditSubmitTime;
    private String birth;
    private String diagName;
    /**
     * The hospital id is a string here, while UserBaseInfoBean keeps it as a long.
     */
    private String hospitalId;
    private String hospitalName;
    /**
     * A List here, while MaStatusBean uses an array; null when the response has no reasons.
     */
    private List<String> rejectReasonList;
    private String visitTime;
    /**
     * false unless the response sets it.
     */
    private boolean hasPendingItem;
    private String answerUrl;

    public int getStatus() {
        return status;
    }

    public int getProjectStatus() {
        return projectStatus;
    }

    public String getId() {
        return id;
    }

    public String getInpatientNum() {
        return inpatientNum;
    }

    public String getPatientName() {
        return patientName;
    }

    public int getSex() {
        return sex;
    }

    public String getAuditSubmitTime() {
        return auditSubmitTime;
    }

    public String getBirth() {
        return birth;
    }

    public String getDiagName() {
        return diagName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public List<String> getRejectReasonList() {
        return rejectReasonList;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public boolean isHasPendingItem() {
        return hasPendingItem;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }
}
