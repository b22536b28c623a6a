/*
 * A page of project detail records together with the total page count used for paging.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2ProjectBean {
    private List<V2ProjectDetailBean> records;
    private int pages;

    public List<V2ProjectDetailBean> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
