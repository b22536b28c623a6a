/*
 * Holds a web page URL read from a response.
 */
package com.org.weiyilewen.model;

public class H5Bean {
    private String url;

    public String getUrl() {
        return url;
    }
}
