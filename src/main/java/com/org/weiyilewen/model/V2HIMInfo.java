/*
 * A name and remark pair, both readable and writable, so callers can build or edit one in place.
 */
package com.org.weiyilewen.model;

public class V2HIMInfo {
    private String name;
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
