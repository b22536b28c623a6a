/*
 * Read-only holder for one check report: the patient's name, a remark and the pictures kept as a
 * single string.
 */
package com.org.weiyilewen.model;

public class CheckReportsBean {
    private String pictures;
    private String patientUserName;
    private String remark;

    public String getPictures() {
        return pictures;
    }

    public String getPatientUserName() {
        return patientUserName;
    }

    public String getRemark() {
        return remark;
    }
}
