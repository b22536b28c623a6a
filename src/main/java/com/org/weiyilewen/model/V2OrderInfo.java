/*
 * One paid service order: payer, service provider, fee, times, subject and status, all read-only
 * and filled by reflection.
 */
package com.org.weiyilewen.model;

import java.math.BigDecimal;

public class V2OrderInfo {
    private String groupId;
    private String payUserId;
    /**
     * An exact decimal amount, so it is not rounded as a double would be; null when absent.
     */
    private BigDecimal serviceFee;
    private String serviceUserId;
    /**
     * Times are kept as sent; nothing here parses or compares them.
     */
    private String endTime;
    private String orderSubjectId;
    private String payUserAvatar;
    private String payUserName;
    private String placeTime;
    /**
     * An int, so absence reads as 0.
     */
    private int status;

    public String getGroupId() {
        return groupId;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public String getServiceUserId() {
        return serviceUserId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderSubjectId() {
        return orderSubjectId;
    }

    public String getPayUserAvatar() {
        return payUserAvatar;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public String getPlaceTime() {
        return placeTime;
    }

    public int getStatus() {
        return status;
    }
}
