/*
 * One reply in a thread: its id and creator, the names of its author and of the user it answers, a
 * user type, a praise count and flag, a time text, an avatar and the message. The class only
 * carries data and derives nothing.
 */
package com.org.weiyilewen.model;

public class V2ReplyInfo {
    private long id;
    private long createUser;
    private int praiseNum;
    private String commentUserName;
    private String replyUserName;
    private int userType;
    private boolean praise;
    private String commentTimePeriod;
    private String commentUserAvatar;
    private String message;

    public long getId() {
        return id;
    }

    public long getCreateUser() {
        return createUser;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * praiseNum and praise are the only mutable fields, so a local praise toggle changes both, for
     * example praise false to true with praiseNum 3 to 4.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public String getReplyUserName() {
        return replyUserName;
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

    public String getMessage() {
        return message;
    }
}
