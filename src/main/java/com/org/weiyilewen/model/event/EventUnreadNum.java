/*
 * Carries an unread count as a public int that starts at zero.
 */
package com.org.weiyilewen.model.event;

public class EventUnreadNum {
    public int unreadNum;
}
