/*
 * One page of live sessions, with the page count and a total count, both 0 when absent.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2LiveInfoBean {
    private List<V2LiveInfo> records;
    private int pages;
    private int total;

    public List<V2LiveInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
