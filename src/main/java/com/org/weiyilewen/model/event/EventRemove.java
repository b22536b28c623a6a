/*
 * Holds a state string that is filled in through its setter.
 */
package com.org.weiyilewen.model.event;

public class EventRemove {
    private String state;

    public void setState(String state) {
        this.state = state;
    }
}
