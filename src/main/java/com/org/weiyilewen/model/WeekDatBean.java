/*
 * Keeps one OneDayBean for each of the seven weekdays in its own named field, with a getter and
 * setter per day. There is no array or lookup by index, so code that walks the week must call the
 * seven getters in turn.
 */
package com.org.weiyilewen.model;

public class WeekDatBean {
    /**
     * The fields are declared alphabetically, while the accessors below follow Monday to Sunday.
     * Each day reads null until its setter is called.
     */
    private OneDayBean friday;
    private OneDayBean monday;
    private OneDayBean saturday;
    private OneDayBean sunday;
    private OneDayBean thursday;
    private OneDayBean tuesday;
    private OneDayBean wednesday;

    public OneDayBean getMonday() {
        return monday;
    }

    public void setMonday(OneDayBean monday) {
        this.monday = monday;
    }

    public OneDayBean getTuesday() {
        return tuesday;
    }

    public void setTuesday(OneDayBean tuesday) {
        this.tuesday = tuesday;
    }

    public OneDayBean getWednesday() {
        return wednesday;
    }

    public void setWednesday(OneDayBean wednesday) {
        this.wednesday = wednesday;
    }

    public OneDayBean getThursday() {
        return thursday;
    }

    public void setThursday(OneDayBean thursday) {
        this.thursday = thursday;
    }

    public OneDayBean getFriday() {
        return friday;
    }

    public void setFriday(OneDayBean friday) {
        this.friday = friday;
    }

    public OneDayBean getSaturday() {
        return saturday;
    }

    public void setSaturday(OneDayBean saturday) {
        this.saturday = saturday;
    }

    public OneDayBean getSunday() {
        return sunday;
    }

    public void setSunday(OneDayBean sunday) {
        this.sunday = sunday;
    }
}
