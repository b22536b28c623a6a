/*
 * Describes a change to a post's comments. The delete flag and the post id are fixed at
 * construction, while replyCount starts at zero and can be set later.
 */
package com.org.weiyilewen.model.event;

public class V2EventComment {
    private long postId;
    private int replyCount;
    private boolean delete;

    public V2EventComment(boolean delete, long postId) {
        this.delete = delete;
        this.postId = postId;
    }

    public long getPostId() {
        return postId;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public boolean isDelete() {
        return delete;
    }
}
