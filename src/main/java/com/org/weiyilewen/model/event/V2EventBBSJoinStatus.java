/*
 * Pairs a post id with its joined flag; note that the constructor takes postId first.
 */
package com.org.weiyilewen.model.event;

public class V2EventBBSJoinStatus {
    public boolean joined;
    public long postId;

    public V2EventBBSJoinStatus(long postId, boolean joined) {
        this.postId = postId;
        this.joined = joined;
    }
}
