/*
 * Holds a link read through its getter and a position written only through its setter.
 */
package com.org.weiyilewen.model;

public class V2FileUpBean {
    private String link;
    private int position;

    public String getLink() {
        return link;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
