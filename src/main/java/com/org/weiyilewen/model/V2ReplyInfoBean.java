/*
 * A page of replies and its page number; both fields have setters, so a caller can build or
 * advance the page itself.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2ReplyInfoBean {
    private int current;
    private List<V2ReplyInfo> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<V2ReplyInfo> getRecords() {
        return records;
    }

    public void setRecords(List<V2ReplyInfo> records) {
        this.records = records;
    }
}
