/*
 * Empty class; only its type tells it apart from the other classes here.
 */
package com.org.weiyilewen.model.event;

public class EventMemberEnter {
}
