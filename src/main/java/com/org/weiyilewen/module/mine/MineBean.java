/*
 * Holds one int in a static field, shared across the whole process through static accessors.
 */
package com.org.weiyilewen.module.mine;

public class MineBean {
    static int  states;

    public static int getState() {
        return states;
    }

    public static void setState(int states) {
        MineBean.states = states;
    }
}
