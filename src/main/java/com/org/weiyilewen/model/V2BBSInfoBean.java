/*
 * One page of forum boards with the total page count.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2BBSInfoBean {
    private List<V2BBSInfo> records;
    private int pages;

    public List<V2BBSInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
