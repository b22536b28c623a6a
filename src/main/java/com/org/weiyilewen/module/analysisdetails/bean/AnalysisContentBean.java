/*
 * Holds a name, key, value and int state fixed by the constructor; only state can change later,
 * through setState.
 */
package com.org.weiyilewen.module.analysisdetails.bean;

public class AnalysisContentBean {
    private String value;
    private String key;
    private int state;
    private String name;

    /**
     * Parameters run name, key, value, state, not the field order, so callers must pass name
     * first.
     */
    public AnalysisContentBean(String name, String key, String value, int state) {
        this.name = name;
        this.key = key;
        this.value = value;
        this.state = state;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }
}
