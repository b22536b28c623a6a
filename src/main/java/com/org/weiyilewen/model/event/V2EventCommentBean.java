/*
 * Pairs a comment count with a post id, both set at construction.
 */
package com.org.weiyilewen.model.event;

public class V2EventCommentBean {
    private int count;
    private long postId;

    public V2EventCommentBean(int count, long postId) {
        this.count = count;
        this.postId = postId;
    }
}
