/*
 * One task entry: an event key, a frequency, a completion flag, a description, a name, a type and
 * today's completion count. todayCompleteTimes is held as text, so comparing it with frequency
 * needs parsing first, and Integer.parseInt throws NumberFormatException on non-numeric text.
 */
package com.org.weiyilewen.model;

public class V2TaskInfo {
    private String event;
    private int frequency;
    private boolean taskComplete;
    private String description;
    private String name;
    private int taskType;
    private String todayCompleteTimes;

    public String getEvent() {
        return event;
    }

    public int getFrequency() {
        return frequency;
    }

    public boolean getTaskComplete() {
        return taskComplete;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTodayCompleteTimes() {
        return todayCompleteTimes;
    }
}
