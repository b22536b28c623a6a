/*
 * One comment in a comment list, filled by reflection, with setters only for the parts a caller
 * updates in place: the reply object, the praise flag and the praise and reply counts.
 */
package com.org.weiyilewen.model;

public class V2CommentInfo {
    /**
     * Attached through setReplyBean; null until then unless the answer carries it.
     */
    private V2ReplyInfoBean replyBean;
    /**
     * A boxed Long, so it is null when absent, whereas createUser is a primitive and reads 0.
     */
    private Long id;
    private long createUser;
    private int praiseNum;
    private int replyCount;
    private int userType;
    private boolean praise;
    private String commentTimePeriod;
    private String commentUserAvatar;
    private String commentUserName;
    private String message;

    public V2ReplyInfoBean getReplyBean() {
        return replyBean;
    }

    public void setReplyBean(V2ReplyInfoBean replyBean) {
        this.replyBean = replyBean;
    }

    public Long getId() {
        return id;
    }

    public long getCreateUser() {
        return createUser;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * Setters change only this object, and nothing here ties the flag and the counts together, so
     * a caller toggling praise must adjust praiseNum too.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public String getCommentTimePeriod() {
        return commentTimePeriod;
    }

    public String getCommentUserAvatar() {
        return commentUserAvatar;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public String getMessage() {
        return message;
    }
}
