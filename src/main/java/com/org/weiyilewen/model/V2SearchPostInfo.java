/*
 * A search hit for a post, reduced to its id and title.
 */
package com.org.weiyilewen.model;

public class V2SearchPostInfo {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
