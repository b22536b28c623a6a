/*
 * One node of a dictionary tree, holding a key, a value and a checked flag, with children of the
 * same type.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2HospitalRankBean {
    /**
     * Set per node; checking a parent does not change its children.
     */
    private boolean checked;
    private String dictValue;
    private String dictKey;
    /**
     * Null on leaves when the answer omits it; walking the tree must check each level.
     */
    private List<V2HospitalRankBean> children;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getDictKey() {
        return dictKey;
    }

    public List<V2HospitalRankBean> getChildren() {
        return children;
    }
}
