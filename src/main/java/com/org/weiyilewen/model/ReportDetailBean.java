/*
 * A report's pictures as a single string plus its remark, read-only.
 */
package com.org.weiyilewen.model;

public class ReportDetailBean {
    private String pictures;
    private String remark;

    public String getPictures() {
        return pictures;
    }

    public String getRemark() {
        return remark;
    }
}
