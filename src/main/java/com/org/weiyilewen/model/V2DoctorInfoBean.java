/*
 * One page of V2DoctorInfo records with the page count, which reads 0 if absent.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2DoctorInfoBean {
    private List<V2DoctorInfo> records;
    private int pages;

    public List<V2DoctorInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
