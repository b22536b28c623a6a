/*
 * Carries three numeric counters and an id through plain accessors. Nothing here computes or
 * cross-checks the values, so continuousDays is not held at or below totalSignDays by this class.
 */
package com.org.weiyilewen.model;

public class V2PointInfo {
    private int continuousDays;
    /**
     * totalPoints and userId are long while the two day counts are int; all four read 0 when never
     * set.
     */
    private long totalPoints;
    private int totalSignDays;
    private long userId;

    public int getContinuousDays() {
        return continuousDays;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public long getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(long totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getTotalSignDays() {
        return totalSignDays;
    }

    public void setTotalSignDays(int totalSignDays) {
        this.totalSignDays = totalSignDays;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
