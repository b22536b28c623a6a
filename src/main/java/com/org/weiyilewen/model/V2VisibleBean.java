package com.org.weiyilewen.model;

/**
 * Whether an applet's entry shows (V2AppletBean's MDT consultation setting).
 */
public class V2VisibleBean {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }
}
