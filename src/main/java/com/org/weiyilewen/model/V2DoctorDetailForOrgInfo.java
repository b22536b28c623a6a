/*
 * One doctor row in an organization's list: id, avatar, name, hospital, department and the time
 * they submitted for audit, all filled by reflection.
 */
package com.org.weiyilewen.model;

public class V2DoctorDetailForOrgInfo {
    private String id;
    /**
     * Kept as the String sent; nothing here parses it into a date.
     */
    private String auditSubmitTime;
    private String avatar;
    private String departmentName;
    private String doctorName;
    private String hospitalName;

    public String getId() {
        return id;
    }

    public String getAuditSubmitTime() {
        return auditSubmitTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHospitalName() {
        return hospitalName;
    }
}
