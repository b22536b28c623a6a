/*
 * Reply whose only payload is a single string under data.
 */
package com.org.weiyilewen.module.sign;

public class SignBean {
    private String data;

    public String getData() {
        return data;
    }
}
