/*
 * One time range with string start and end times and an enabled flag, which is the only field
 * callers can change.
 */
package com.org.weiyilewen.model;

public class StartEndTimeBean {
    private boolean enabled;
    private String end;
    private String start;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }
}
