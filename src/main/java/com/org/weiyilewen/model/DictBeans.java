/*
 * Holds one dictionary entry's remark text from a response.
 */
package com.org.weiyilewen.model;

public class DictBeans {
    private String remark;

    public String getRemark() {
        return remark;
    }
}
