/*
 * Holds one revoke reason read from a response.
 */
package com.org.weiyilewen.model;

public class RevokeReasonBean {
    private String reason;

    public String getReason() {
        return reason;
    }
}
