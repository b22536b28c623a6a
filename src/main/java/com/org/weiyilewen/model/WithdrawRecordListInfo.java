/*
 * A page of withdrawal records, together with the page count and a total withdrawal amount.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class WithdrawRecordListInfo {
    private List<WithdrawRecordInfo> records;
    private int pages;
    private double withdrawalAmount;

    public List<WithdrawRecordInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }

    public double getWithdrawalAmount() {
        return withdrawalAmount;
    }
}
