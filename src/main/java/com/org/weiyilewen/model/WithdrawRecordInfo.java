/*
 * One withdrawal record: the arrival amount, the audit submit and create times as text, a status
 * code, an id, the receiving account and bank details, and a reject reason. It implements
 * Serializable, so a whole record can be put in an Intent extra or a Bundle. With no explicit
 * serialVersionUID, the default one changes whenever the fields change.
 */
package com.org.weiyilewen.model;

import java.io.Serializable;

public class WithdrawRecordInfo implements Serializable {
    private double arrivalAmount;
    private String auditSubmitTime;
    private int withdrawStatus;
    private String createTime;
    private long id;
    private String recAccNo;
    private String recBankBranch;
    private String recBankName;
    private String rejectReason;

    public double getArrivalAmount() {
        return arrivalAmount;
    }

    public String getAuditSubmitTime() {
        return auditSubmitTime;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getRecAccNo() {
        return recAccNo;
    }

    public String getRecBankBranch() {
        return recBankBranch;
    }

    public String getRecBankName() {
        return recBankName;
    }

    public String getRejectReason() {
        return rejectReason;
    }
}
