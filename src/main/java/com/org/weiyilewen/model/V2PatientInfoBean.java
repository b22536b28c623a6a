/*
 * A page of patients; unlike the other page classes it has setters, so a caller can build or
 * rewrite one.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2PatientInfoBean {
    private List<V2PatientInfo> records;
    private int pages;
    /**
     * current and total are Strings written only through their setters; no getter reads them.
     */
    private String current;
    private String total;

    public List<V2PatientInfo> getRecords() {
        return records;
    }

    public void setRecords(List<V2PatientInfo> records) {
        this.records = records;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
