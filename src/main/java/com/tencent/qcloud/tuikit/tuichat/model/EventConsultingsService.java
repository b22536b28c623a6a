/*
 * Plain carrier of a family group id, a recipient, a state and an optional visit record id, with
 * all fields public.
 */
package com.tencent.qcloud.tuikit.tuichat.model;

/**
 * eventbus 消息
 */
public class EventConsultingsService {
    public String familyGroupId;
    public String visitRecordId;
    public String to;
    public String state;

    /**
     * Leaves visitRecordId null. Use the four-argument form when a visit record applies.
     */
    public EventConsultingsService(String familyGroupId, String to, String state) {
        this.familyGroupId = familyGroupId;
        this.to = to;
        this.state = state;
    }

    public EventConsultingsService(String familyGroupId, String to, String state, String visitRecordId) {
        this.familyGroupId = familyGroupId;
        this.to = to;
        this.state = state;
        this.visitRecordId = visitRecordId;
    }
}
