/*
 * Carries live-room counters (praise, total watch and online) as a serializable bean of int fields
 * with plain getters and setters. Each counter reads 0 until set.
 */
package com.org.weiyilewen.model;

import java.io.Serializable;

@SuppressWarnings("unused")
public class V2LivePraiseNumBean implements Serializable {



    /**
     * praiseNum : 0
     * watchNum : 0
     */

    private int praiseNum;//当前点赞数 

    private int watchNum;//总的观看人数

    private int onlineNum;//在线人数 

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }
}
