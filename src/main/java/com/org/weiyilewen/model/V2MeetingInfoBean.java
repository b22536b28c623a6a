/*
 * One page of meetings plus the page count, which defaults to 0.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2MeetingInfoBean {
    private List<V2MeetingInfo> records;
    private int pages;

    public List<V2MeetingInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
