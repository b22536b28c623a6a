/*
 * Carries a follow status and a user id. Only the status comes through the constructor, so userId
 * reads as zero until setUserId is called. Both fields stay settable afterwards.
 */
package com.org.weiyilewen.model.event;

public class V2EventFollow {
    private boolean follow_status;
    private long userId;

    public V2EventFollow(boolean follow_status) {
        this.follow_status = follow_status;
    }

    public boolean isFollow_status() {
        return follow_status;
    }

    public void setFollow_status(boolean follow_status) {
        this.follow_status = follow_status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
