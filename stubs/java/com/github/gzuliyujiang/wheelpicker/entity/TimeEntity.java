/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): an hour-minute-second
 * value (24-hour) for the wheel pickers. Written from the app's callers.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;

public class TimeEntity implements Serializable {
    private int hour;
    private int minute;
    private int second;

    public static TimeEntity target(int hour, int minute, int second) {
        TimeEntity entity = new TimeEntity();
        entity.setHour(hour);
        entity.setMinute(minute);
        entity.setSecond(second);
        return entity;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /** Seconds since midnight, for ordering. */
    public int toSecondOfDay() {
        return hour * 3600 + minute * 60 + second;
    }

    @Override
    public String toString() {
        return hour + ":" + minute + ":" + second;
    }
}
