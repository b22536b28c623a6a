/*
 * Carries a user id in a public field set at construction.
 */
package com.org.weiyilewen.model.event;

public class V2EventMaApply {
    public long userId;

    public V2EventMaApply(long userId) {
        this.userId = userId;
    }
}
