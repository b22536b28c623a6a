/*
 * One page of doctor entries for an organization, plus the page count, which defaults to 0.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2DoctorDetailForOrgBean {
    private List<V2DoctorDetailForOrgInfo> records;
    private int pages;

    public List<V2DoctorDetailForOrgInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
