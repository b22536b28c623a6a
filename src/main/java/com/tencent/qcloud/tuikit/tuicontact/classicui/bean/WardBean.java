package com.tencent.qcloud.tuikit.tuicontact.classicui.bean;

/**
 * EventBus event from the contact list's entry rows: state 1 opens the jointly built wards, 2 the
 * linked wards, any other state the patient search.
 */
public class WardBean {
    private final int state;

    public WardBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
