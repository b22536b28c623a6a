/*
 * A number and its unit kept as two strings, so the caller joins them for display.
 */
package com.org.weiyilewen.model;

public class NumberBean {
    private String num;
    private String unit;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
