/*
 * Immutable holder of a search title alone, set once at construction.
 */
package com.org.weiyilewen.model.event;

public class EventSearchOrgBean {
    private String title;

    public EventSearchOrgBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
