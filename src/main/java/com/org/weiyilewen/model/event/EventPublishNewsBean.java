/*
 * Same shape as the BBS publish class: one success flag, set once and only read afterwards.
 */
package com.org.weiyilewen.model.event;

public class EventPublishNewsBean {
    private boolean publishSuccess;

    public EventPublishNewsBean(boolean publishSuccess) {
        this.publishSuccess = publishSuccess;
    }

    public boolean isPublishSuccess() {
        return publishSuccess;
    }
}
