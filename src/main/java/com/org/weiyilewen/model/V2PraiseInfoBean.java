/*
 * A page of praise records together with the total number of pages.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2PraiseInfoBean {
    private List<V2PraiseInfo> records;
    private int pages;

    public List<V2PraiseInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
