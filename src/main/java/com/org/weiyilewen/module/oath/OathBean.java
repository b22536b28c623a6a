/*
 * Holds one string, data, which can be read but has no setter.
 */
package com.org.weiyilewen.module.oath;

public class OathBean {
    private String data;

    public String getData() {
        return data;
    }
}
