/*
 * One page of points entries plus the page count, which defaults to 0.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2PointDetialInfoBean {
    private List<V2PointDetialInfo> records;
    private int pages;

    public List<V2PointDetialInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
