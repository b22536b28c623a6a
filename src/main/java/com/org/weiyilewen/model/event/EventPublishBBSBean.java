/*
 * Immutable holder that reports whether a publish attempt succeeded, through a flag fixed in the
 * constructor.
 */
package com.org.weiyilewen.model.event;

public class EventPublishBBSBean {
    private boolean publishSuccess;

    public EventPublishBBSBean(boolean publishSuccess) {
        this.publishSuccess = publishSuccess;
    }

    public boolean isPublishSuccess() {
        return publishSuccess;
    }
}
