/*
 * Immutable record of a collect state change: the new status, the post's category id and the post
 * id as a string. The constructor takes the status first, then the category, then the post id.
 */
package com.org.weiyilewen.model.event;

public class V2EventCollect {
    private int categoryId;
    private String postId;
    private boolean collect_status;

    public V2EventCollect(boolean collect_status, int categoryId, String postId) {
        this.collect_status = collect_status;
        this.categoryId = categoryId;
        this.postId = postId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getPostId() {
        return postId;
    }

    public boolean isCollect_status() {
        return collect_status;
    }
}
