/*
 * One page of courses plus the page count, which reads 0 when the key is missing.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2CourseInfoBean {
    private List<V2CourseInfo> records;
    private int pages;

    public List<V2CourseInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
