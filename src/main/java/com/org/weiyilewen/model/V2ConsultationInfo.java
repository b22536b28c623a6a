/*
 * Holds a user's consultation state: the user id, a numeric treatStatus and weekly settings in a
 * WeekDatBean. userId and treatStatus read 0 until set, and settings stays null, so callers check
 * it before reading.
 */
package com.org.weiyilewen.model;

import java.io.Serializable;

public class V2ConsultationInfo implements Serializable {
    private long userId;
    private int treatStatus;
    private WeekDatBean settings;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getTreatStatus() {
        return treatStatus;
    }

    public void setTreatStatus(int treatStatus) {
        this.treatStatus = treatStatus;
    }

    public WeekDatBean getSettings() {
        return settings;
    }

    public void setSettings(WeekDatBean settings) {
        this.settings = settings;
    }
}
