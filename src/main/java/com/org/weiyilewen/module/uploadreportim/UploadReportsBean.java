/*
 * Holds one uploaded report record as a plain mutable bean with a getter and setter per field and
 * no validation, so unset strings and the list stay null and patientUserId stays 0.
 */
package com.org.weiyilewen.module.uploadreportim;

import java.util.List;

public class UploadReportsBean {

    private String id;
    private String followupContentId;
    private String pictures;
    private int patientUserId;
    private String remark;
    /**
     * The wildcard leaves the element type open, so callers can read items only as Object and
     * cannot add typed elements other than null.
     */
    private List<?> doctorAnnotationList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFollowupContentId() {
        return followupContentId;
    }

    public void setFollowupContentId(String followupContentId) {
        this.followupContentId = followupContentId;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public int getPatientUserId() {
        return patientUserId;
    }

    public void setPatientUserId(int patientUserId) {
        this.patientUserId = patientUserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<?> getDoctorAnnotationList() {
        return doctorAnnotationList;
    }

    public void setDoctorAnnotationList(List<?> doctorAnnotationList) {
        this.doctorAnnotationList = doctorAnnotationList;
    }
}
