/*
 * Carries a screen number in a public field set at construction.
 */
package com.org.weiyilewen.model.event;

public class EventPlayingComplate {
    public int screen;

    public EventPlayingComplate(int screen) {
        this.screen = screen;
    }
}
