package com.tencent.qcloud.tuikit.tuichat.model;

/**
 * EventBus event asking to open the case-record applet for a chat ("to" is the group ID or the
 * peer's user ID): state "add" adds a record, any other state ("check") opens visitRecordId.
 */
public class EventConsultingService {
    public String familyGroupId;
    public String visitRecordId;
    public String to;
    public String state;

    public EventConsultingService(String familyGroupId, String to, String state) {
        this.familyGroupId = familyGroupId;
        this.to = to;
        this.state = state;
    }

    public EventConsultingService(String visitRecordId, String to, String state, String familyGroupId) {
        this.visitRecordId = visitRecordId;
        this.to = to;
        this.state = state;
        this.familyGroupId = familyGroupId;
    }
}
