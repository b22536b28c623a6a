/*
 * Holds one mutable int state, read and written through its getter and setter.
 */
package com.org.weiyilewen.module.addscale;

public class AddScaleDataBean {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
