/*
 * Empty class; its type alone tells a receiver what happened.
 */
package com.org.weiyilewen.model.event;

public class EventRefreshCase {
}
