/*
 * Holds just one organization name, set only by reflection; null when absent.
 */
package com.org.weiyilewen.model;

public class V2DoctorMaOrg {
    private String orgName;

    public String getOrgName() {
        return orgName;
    }
}
