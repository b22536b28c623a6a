/*
 * A horizontal and a vertical cover image string, both null when absent.
 */
package com.org.weiyilewen.model;

public class V2CoverBean {
    private String horizontal;
    private String vertical;

    public String getHorizontal() {
        return horizontal;
    }

    public String getVertical() {
        return vertical;
    }
}
