/*
 * Reply holder whose data is one plain string, getter only.
 */
package com.org.weiyilewen.model;

public class AddBankCardPhoneAuthsBean {
    private String data;

    public String getData() {
        return data;
    }
}
