/*
 * Groups several V2AuthBean entries under one title and description; auth is null when the
 * response has none.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2AuthInfo {
    private List<V2AuthBean> auth;
    private String description;
    private String title;

    public List<V2AuthBean> getAuth() {
        return auth;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
