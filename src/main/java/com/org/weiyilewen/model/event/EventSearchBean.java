/*
 * Immutable holder of a search title and a whereCome string, both fixed by the constructor and
 * read through getters.
 */
package com.org.weiyilewen.model.event;

public class EventSearchBean {
    private String title;
    private String whereCome;

    public EventSearchBean(String title, String whereCome) {
        this.title = title;
        this.whereCome = whereCome;
    }

    public String getTitle() {
        return title;
    }

    public String getWhereCome() {
        return whereCome;
    }
}
