/*
 * One meeting in a list: room, status, creator and preformatted date, week and time strings, all
 * read-only and filled by reflection.
 */
package com.org.weiyilewen.model;

public class V2MeetingInfo {
    private long roomId;
    /**
     * A boxed Long, so it is null when absent; unboxing it without a check throws a
     * NullPointerException.
     */
    private Long status;
    private String roomName;
    private String meetingCreateUserName;
    /**
     * Date, week and period stay as sent; nothing here parses them.
     */
    private String meetingStartDate;
    private String meetingTimePeriod;
    private String meetingWeek;

    public long getRoomId() {
        return roomId;
    }

    public Long getStatus() {
        return status;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getMeetingCreateUserName() {
        return meetingCreateUserName;
    }

    public String getMeetingStartDate() {
        return meetingStartDate;
    }

    public String getMeetingTimePeriod() {
        return meetingTimePeriod;
    }

    public String getMeetingWeek() {
        return meetingWeek;
    }
}
