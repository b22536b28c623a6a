/*
 * Read-only holder of post detail records, their total count and the current video's index; the
 * class itself never assigns these fields.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2PostDetailInfoBean {
    private List<V2PostDetailInfo> records;
    private int total;
    private int currentVideoIndex;

    public List<V2PostDetailInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrentVideoIndex() {
        return currentVideoIndex;
    }
}
