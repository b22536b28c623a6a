/*
 * One reward entry: the points earned and the real name it belongs to.
 */
package com.org.weiyilewen.model;

public class V2RewardInfo {
    private int points;
    private String realName;

    public int getPoints() {
        return points;
    }

    public String getRealName() {
        return realName;
    }
}
