/*
 * One page of money-flow records, with the income total and the page count as the response gives
 * them.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class FlowDetailInfo {
    private List<FlowDetailInfoBean> records;
    private double inComeAmount;
    private int pages;

    public List<FlowDetailInfoBean> getRecords() {
        return records;
    }

    public double getInComeAmount() {
        return inComeAmount;
    }

    public int getPages() {
        return pages;
    }
}
