/*
 * Holds a key and a value string with a boolean state flag, all settable. An unset instance has a
 * null key and value and a false state.
 */
package com.org.weiyilewen.module.mine.newconsultation.bean;

public class DataBeans {
    private String key;
    private boolean state;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
