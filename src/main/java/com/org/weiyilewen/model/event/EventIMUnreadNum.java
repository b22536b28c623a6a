/*
 * Carries an unread count as a public long field that starts at zero.
 */
package com.org.weiyilewen.model.event;

public class EventIMUnreadNum {
    public long unreadNum;
}
