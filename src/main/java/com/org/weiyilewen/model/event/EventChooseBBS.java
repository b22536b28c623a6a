/*
 * Immutable holder of a chosen item's id and title, both given as strings to the constructor.
 */
package com.org.weiyilewen.model.event;

public class EventChooseBBS {
    private String id;
    private String title;

    public EventChooseBBS(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
