/*
 * Wraps one settable int, state, which reads 0 until it is set.
 */
package com.org.weiyilewen.module.patient;

public class PatientFragmentBean {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
