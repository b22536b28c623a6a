/*
 * Pairs a key and a value string, both set once by the constructor and only read afterward, since
 * there are no setters.
 */
package com.org.weiyilewen.module.analysisdetails.bean;

public class AnalysisDetailBean {
    private String key;
    private String value;

    public AnalysisDetailBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
