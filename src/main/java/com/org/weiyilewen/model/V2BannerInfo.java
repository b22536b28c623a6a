/*
 * One banner: image path, title, link, and the ids of the post and category it points to.
 */
package com.org.weiyilewen.model;

public class V2BannerInfo {
    private String imgPath;
    private String title;
    private String link;
    private long postId;
    private int categoryId;

    public String getImgPath() {
        return imgPath;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public long getPostId() {
        return postId;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
