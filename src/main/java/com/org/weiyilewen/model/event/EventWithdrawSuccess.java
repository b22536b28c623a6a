/*
 * Holds one success flag, set once in the constructor.
 */
package com.org.weiyilewen.model.event;

public class EventWithdrawSuccess {
    private boolean success;

    public EventWithdrawSuccess(boolean success) {
        this.success = success;
    }
}
