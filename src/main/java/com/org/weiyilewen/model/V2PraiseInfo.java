/*
 * Describes one praise event as flat values that are set and read through plain accessors, with no
 * logic. It implements Serializable, and every field is a String, an int or a Long.
 */
package com.org.weiyilewen.model;

import java.io.Serializable;

public class V2PraiseInfo implements Serializable {
    private String action;
    private int categoryId;
    /**
     * commentId, postId and praiseUserId are boxed Long, so each is null until set, and unboxing a
     * null getter result into a long throws NullPointerException. categoryId and type are
     * primitives and read 0 instead.
     */
    private Long commentId;
    private String cover;
    private Long postId;
    /**
     * praiseTime and praiseTimePeriod are two independent Strings; no code here derives one from
     * the other or checks that they agree.
     */
    private String praiseTime;
    private String praiseTimePeriod;
    private String praiseUserAvatar;
    private Long praiseUserId;
    private String praiseUserName;
    private String summary;
    /**
     * type is an int code whose meaning is not defined in this class, and it defaults to 0.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getPraiseTime() {
        return praiseTime;
    }

    public void setPraiseTime(String praiseTime) {
        this.praiseTime = praiseTime;
    }

    public String getPraiseTimePeriod() {
        return praiseTimePeriod;
    }

    public void setPraiseTimePeriod(String praiseTimePeriod) {
        this.praiseTimePeriod = praiseTimePeriod;
    }

    public String getPraiseUserAvatar() {
        return praiseUserAvatar;
    }

    public void setPraiseUserAvatar(String praiseUserAvatar) {
        this.praiseUserAvatar = praiseUserAvatar;
    }

    public Long getPraiseUserId() {
        return praiseUserId;
    }

    public void setPraiseUserId(Long praiseUserId) {
        this.praiseUserId = praiseUserId;
    }

    public String getPraiseUserName() {
        return praiseUserName;
    }

    public void setPraiseUserName(String praiseUserName) {
        this.praiseUserName = praiseUserName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
