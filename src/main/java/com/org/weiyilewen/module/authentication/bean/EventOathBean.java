/*
 * Holds one mutable String state through a plain getter and setter.
 */
package com.org.weiyilewen.module.authentication.bean;

public class EventOathBean {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
