/*
 * Immutable holder of one refresh flag chosen when the object is built.
 */
package com.org.weiyilewen.model.event;

public class EventPatientGroup {
    private boolean refresh;

    public EventPatientGroup(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
