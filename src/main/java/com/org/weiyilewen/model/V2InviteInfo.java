/*
 * Holds invitation reward data: base and extra point amounts, a web page URL, and a list of
 * per-level PointsInfo entries. Each entry records a level, a completion flag, a reward in points
 * and an invite count. All members are plain fields with getters and setters, and nothing is
 * computed.
 */
package com.org.weiyilewen.model;

import java.util.List;

@SuppressWarnings("unused")
public class V2InviteInfo {
    private int basePoints;
    private int extraPoints;
    private String h5Url;
    /**
     * Null until setPointsInfo is called. The getter returns the stored list itself rather than a
     * copy.
     */
    private List<PointsInfo> pointsInfo;

    public int getBasePoints() {
        return basePoints;
    }

    public void setBasePoints(int basePoints) {
        this.basePoints = basePoints;
    }

    public int getExtraPoints() {
        return extraPoints;
    }

    public void setExtraPoints(int extraPoints) {
        this.extraPoints = extraPoints;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public List<PointsInfo> getPointsInfo() {
        return pointsInfo;
    }

    public void setPointsInfo(List<PointsInfo> pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing V2InviteInfo and
     * must be created through one.
     */
    @SuppressWarnings("unused")
    public class PointsInfo {
        private int inviteLevel;//邀请等级
        private boolean isComplete;
        private long points;//一次性奖励积分数
        private int realInviteCount;//邀请人数

        public int getInviteLevel() {
            return inviteLevel;
        }

        public void setInviteLevel(int inviteLevel) {
            this.inviteLevel = inviteLevel;
        }

        /**
         * Named getIsComplete rather than isComplete, with a matching setIsComplete, so callers
         * must use this exact name.
         */
        public boolean getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(boolean complete) {
            isComplete = complete;
        }

        public long getPoints() {
            return points;
        }

        public void setPoints(long points) {
            this.points = points;
        }

        public int getRealInviteCount() {
            return realInviteCount;
        }

        public void setRealInviteCount(int realInviteCount) {
            this.realInviteCount = realInviteCount;
        }
    }
}
