/*
 * Holds one entry with a title, an int userType, two boolean flags and a list of V2DoctorInfo, all
 * set and read through plain accessors with no logic.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2VerifiedAuthBean {
    /**
     * approveRedRot and checked are primitive booleans that default to false. doctorInfoList is
     * kept by reference and stays null until set.
     */
    private boolean approveRedRot;
    private boolean checked;
    private List<V2DoctorInfo> doctorInfoList;
    private String title;
    private int userType;

    public boolean isApproveRedRot() {
        return approveRedRot;
    }

    public void setApproveRedRot(boolean approveRedRot) {
        this.approveRedRot = approveRedRot;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<V2DoctorInfo> getDoctorInfoList() {
        return doctorInfoList;
    }

    public void setDoctorInfoList(List<V2DoctorInfo> doctorInfoList) {
        this.doctorInfoList = doctorInfoList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
