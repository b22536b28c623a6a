/*
 * Holds a single boolean flag, false by default, with a getter and a setter.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class HideFriend {

    private boolean need;

    public boolean isNeed() {
        return need;
    }

    public void setNeed(boolean need) {
        this.need = need;
    }
}
