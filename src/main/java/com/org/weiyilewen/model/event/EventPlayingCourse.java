/*
 * Has no fields at all, so sending an instance is the whole message.
 */
package com.org.weiyilewen.model.event;

public class EventPlayingCourse {
}
