/*
 * A page of case records, plus pages, the number of pages the records are split into.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2CaseRecordBean {
    private List<V2CaseRecordInfo> records;
    private int pages;

    public List<V2CaseRecordInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
