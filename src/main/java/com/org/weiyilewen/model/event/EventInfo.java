/*
 * Holds an exit flag from the constructor, plus an edit type and a name that are read through
 * getters.
 */
package com.org.weiyilewen.model.event;

public class EventInfo {
    private String edit_type;
    private boolean exit;
    private String name;

    public EventInfo(boolean exit) {
        this.exit = exit;
    }

    public String getEdit_type() {
        return edit_type;
    }

    public boolean isExit() {
        return exit;
    }

    public String getName() {
        return name;
    }
}
