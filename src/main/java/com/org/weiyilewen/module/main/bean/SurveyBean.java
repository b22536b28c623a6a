/*
 * Model holding one string, data, read through getData; nothing here sets it.
 */
package com.org.weiyilewen.module.main.bean;

public class SurveyBean {
    private String data;

    public String getData() {
        return data;
    }
}
