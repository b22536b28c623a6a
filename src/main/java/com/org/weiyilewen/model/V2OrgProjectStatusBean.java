/*
 * Holds one record's flat values (ids, names, time strings, counts and codes) behind plain getter
 * and setter pairs, with no logic or checks between them. Each setter stores its argument
 * unchanged and each getter returns it, null included. It implements Serializable, and every field
 * is a String, an int or an Integer, so an instance can go through Java serialization as it
 * stands.
 */
package com.org.weiyilewen.model;

import java.io.Serializable;

public class V2OrgProjectStatusBean implements Serializable {
    private String answerUrl;
    /**
     * auditSubmitTime, birth and visitTime are kept as Strings with no parsing or format check, so
     * callers that need dates must parse them themselves.
     */
    private String auditSubmitTime;
    private String birth;
    private String createUserName;
    private String diagName;
    private String hospitalName;
    private String id;
    private String inpatientNum;
    /**
     * invitationApproveCount and invitationCount are primitives that start at 0, and no code here
     * ties one to the other, so nothing keeps the approve count at or below the invitation count.
     */
    private int invitationApproveCount;
    private int invitationCount;
    private String patientName;
    private String projectName;
    /**
     * projectType is a boxed Integer, unlike the other numeric fields, so it is null until set;
     * unboxing getProjectType() into an int before then throws NullPointerException.
     */
    private Integer projectType;
    /**
     * sex is stored as a plain int code that reads 0 when never set, so 0 cannot be told apart
     * from an unset value.
     */
    private int sex;
    private String visitTime;

    public Integer getProjectType() {
        return projectType;
    }

    public void setProjectType(Integer projectType) {
        this.projectType = projectType;
    }

    public int getInvitationCount() {
        return invitationCount;
    }

    public void setInvitationCount(int invitationCount) {
        this.invitationCount = invitationCount;
    }

    public int getInvitationApproveCount() {
        return invitationApproveCount;
    }

    public void setInvitationApproveCount(int invitationApproveCount) {
        this.invitationApproveCount = invitationApproveCount;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    public String getAuditSubmitTime() {
        return auditSubmitTime;
    }

    public void setAuditSubmitTime(String auditSubmitTime) {
        this.auditSubmitTime = auditSubmitTime;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getDiagName() {
        return diagName;
    }

    public void setDiagName(String diagName) {
        this.diagName = diagName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getInpatientNum() {
        return inpatientNum;
    }

    public void setInpatientNum(String inpatientNum) {
        this.inpatientNum = inpatientNum;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
