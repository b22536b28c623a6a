/*
 * Immutable holder of a single bind flag, set in the constructor.
 */
package com.org.weiyilewen.model.event;

public class EventBindWx {
    private boolean bind;

    public EventBindWx(boolean bind) {
        this.bind = bind;
    }

    public boolean isBind() {
        return bind;
    }
}
