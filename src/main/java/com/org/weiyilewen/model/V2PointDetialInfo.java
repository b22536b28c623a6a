/*
 * One points entry: an int value, its creation time and the event name, filled by reflection.
 */
package com.org.weiyilewen.model;

public class V2PointDetialInfo {
    private int value;
    private String createTime;
    private String eventName;

    public int getValue() {
        return value;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEventName() {
        return eventName;
    }
}
