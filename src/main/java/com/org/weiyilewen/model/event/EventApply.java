/*
 * Holds the result of an apply action for the item identified by pid, both fixed at construction.
 */
package com.org.weiyilewen.model.event;

public class EventApply {
    private long pid;
    private boolean result;

    public EventApply(long pid, boolean result) {
        this.pid = pid;
        this.result = result;
    }

    public long getPid() {
        return pid;
    }

    public boolean isResult() {
        return result;
    }
}
