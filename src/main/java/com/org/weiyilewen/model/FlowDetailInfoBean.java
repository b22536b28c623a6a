/*
 * One money-flow row: amount, pay time, settlement id, project name, id and an int type, all
 * read-only after parsing. The amount is a double, so sums of many rows can pick up rounding
 * error.
 */
package com.org.weiyilewen.model;

public class FlowDetailInfoBean {
    private double actualMoney;
    private String payTime;
    private String settlementId;
    private String caseProjectName;
    private String id;
    private int type;

    public double getActualMoney() {
        return actualMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public String getCaseProjectName() {
        return caseProjectName;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
