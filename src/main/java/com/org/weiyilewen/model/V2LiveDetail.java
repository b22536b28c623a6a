/*
 * Holds statistics for one live broadcast as a serializable bean. The follow, interaction and
 * watch counts are long values, and the duration is preformatted text. Every member is a plain
 * field with a getter and setter.
 */
package com.org.weiyilewen.model;

import java.io.Serializable;

public class V2LiveDetail implements Serializable {
    /**
     * 关注数量
     */
    private long focusNum;
    /**
     * 互动数量
     */
    private long interactNum;
    /**
     * 观看数量
     */
    private long watchNum;
    /**
     * 直播时长,多少时间,多少分钟
     */
    private String duration;

    /**
     * Returns the stored text unchanged; nothing here parses it into a number of minutes.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(long focusNum) {
        this.focusNum = focusNum;
    }

    public long getInteractNum() {
        return interactNum;
    }

    public void setInteractNum(long interactNum) {
        this.interactNum = interactNum;
    }

    public long getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(long watchNum) {
        this.watchNum = watchNum;
    }
}
