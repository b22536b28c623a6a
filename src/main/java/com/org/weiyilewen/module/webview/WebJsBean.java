/*
 * Read-only pair of a text content and an integer index, zero unless filled.
 */
package com.org.weiyilewen.module.webview;

public class WebJsBean {
    private String content;
    private int index;

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }
}
