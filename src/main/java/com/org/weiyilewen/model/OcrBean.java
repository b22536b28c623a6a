/*
 * Holds the text content returned for a recognition request.
 */
package com.org.weiyilewen.model;

public class OcrBean {
    private String content;

    public String getContent() {
        return content;
    }
}
