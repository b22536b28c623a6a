/*
 * Holds a share flag and the shared item's id, both set in the constructor.
 */
package com.org.weiyilewen.model.event;

public class V2EventShare {
    private long share_id;
    private boolean share;

    public V2EventShare(boolean share, long share_id) {
        this.share = share;
        this.share_id = share_id;
    }

    public long getShare_id() {
        return share_id;
    }
}
