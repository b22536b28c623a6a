/*
 * One chapter of a course: its video link, number, length in seconds and title, all filled by
 * reflection, plus playingState, the only field with a setter, which callers change in place;
 * getid keeps its lower-case name.
 */
package com.org.weiyilewen.model;

public class V2ChapterInfo {
    private String id;
    /**
     * 0 until a caller or the answer sets it.
     */
    private int playingState;
    private String videoUrl;
    private String number;
    private long second;
    private String title;

    public String getid() {
        return id;
    }

    public int getPlayingState() {
        return playingState;
    }

    public void setPlayingState(int playingState) {
        this.playingState = playingState;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getNumber() {
        return number;
    }

    public long getSecond() {
        return second;
    }

    public String getTitle() {
        return title;
    }
}
