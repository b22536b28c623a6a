/*
 * A tag with a boolean state that callers switch with setTag and setState; state starts false.
 */
package com.org.weiyilewen.model;

public class CaseTagsBean {
    private String tag;
    private boolean state;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
