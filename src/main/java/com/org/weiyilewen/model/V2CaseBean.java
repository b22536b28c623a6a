/*
 * One page of case entries with the total page count.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2CaseBean {
    private List<V2CaseDetailBean> records;
    private int pages;

    public List<V2CaseDetailBean> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
