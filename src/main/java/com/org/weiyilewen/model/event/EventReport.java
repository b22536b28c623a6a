/*
 * Carries a post id in a public field typed as a string.
 */
package com.org.weiyilewen.model.event;

public class EventReport {
    public String postId;
}
