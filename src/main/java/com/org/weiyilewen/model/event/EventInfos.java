/*
 * Holds a state string that is assigned through its only setter.
 */
package com.org.weiyilewen.model.event;

public class EventInfos {
    private String state;

    public void setState(String state) {
        this.state = state;
    }
}
