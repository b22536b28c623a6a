/*
 * One page of orders plus the page count, which reads 0 if absent.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2OrderInfoBean {
    private List<V2OrderInfo> records;
    private int pages;

    public List<V2OrderInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
