/*
 * Carries a single rule text in remark, read through its getter.
 */
package com.org.weiyilewen.model;

public class V2RuleInfo {
    private String remark;

    public String getRemark() {
        return remark;
    }
}
