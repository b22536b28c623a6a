/*
 * Empty class that holds no data and needs no constructor arguments.
 */
package com.org.weiyilewen.model.event;

public class EventRefreshOrder {
}
