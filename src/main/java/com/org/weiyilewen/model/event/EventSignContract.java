/*
 * Immutable holder that reports success or failure through a single flag given to the constructor.
 */
package com.org.weiyilewen.model.event;

public class EventSignContract {
    private boolean success;

    public EventSignContract(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
