/*
 * Holds one banner's thumbnail, read from a response and never changed afterwards.
 */
package com.org.weiyilewen.model;

public class BannerBean {
    private String thumb;

    public String getThumb() {
        return thumb;
    }
}
