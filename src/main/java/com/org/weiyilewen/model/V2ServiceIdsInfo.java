/*
 * Pairs two String ids with a success flag through plain accessors. success is a primitive
 * boolean, so it reads false when never set, while the ids read null.
 */
package com.org.weiyilewen.model;

public class V2ServiceIdsInfo {
    private String patientId;
    private boolean success;
    private String visitorId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
