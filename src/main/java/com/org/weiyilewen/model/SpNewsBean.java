/*
 * One news item: title, content, an int display style and pictures keyed by Integer, all settable.
 * The pics map's iteration order depends on the map implementation that the parser or setter
 * supplies.
 */
package com.org.weiyilewen.model;

import java.util.Map;

public class SpNewsBean {
    private String content;
    private String title;
    private int displayStyle;
    /**
     * Lookups need Integer keys, and a key with no picture returns null from get.
     */
    private Map<Integer,String> pics;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDisplayStyle() {
        return displayStyle;
    }

    public void setDisplayStyle(int displayStyle) {
        this.displayStyle = displayStyle;
    }

    public Map<Integer,String> getPics() {
        return pics;
    }

    public void setPics(Map<Integer,String> pics) {
        this.pics = pics;
    }
}
