/*
 * Identifies a post by category id and post id, both kept as strings.
 */
package com.org.weiyilewen.model;

public class ShareBackBean {
    private String categoryId;
    private String postId;

    public String getCategoryId() {
        return categoryId;
    }

    public String getPostId() {
        return postId;
    }
}
