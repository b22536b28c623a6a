/*
 * Holds one user's allocation proportion for a service package; inside the allocations array Gson
 * writes it by its field names, userId and allocationProportion, not by accessor names.
 */
package com.org.weiyilewen.module.mine.newconsultation.bean;

public class AlloctionsPackageBean {
    private String userId;
    private double allocationProportion;
    public String getUserid() {
        return userId;
    }

    public void setUserid(String userId) {
        this.userId = userId;
    }

    public double getAllocationProportion() {
        return allocationProportion;
    }

    public void setAllocationProportion(double allocationProportion) {
        this.allocationProportion = allocationProportion;
    }
}
