/*
 * One post as shown in a feed or detail view, filled by reflection, for a multi-type list adapter.
 * getItemType returns itemType, which only setItemType or the answer sets, so it is 0 until a
 * caller assigns the layout. Setters exist for the counters and flags a caller updates in place
 * (praise, follow, collect, comment, praise and share and view counts, audit status and privacy).
 * Some counts are boxed Longs and some primitive longs, so absent values read null in the first
 * and 0 in the second.
 */
package com.org.weiyilewen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class V2PostDetailInfo implements MultiItemEntity {
    private long id;
    /**
     * A boxed Long with a setter; null when absent, so compare it without unboxing or check first.
     */
    private Long auditStatus;
    /**
     * An int with a setter, 0 when absent.
     */
    private int isPrivate;
    private boolean praise;
    private String title;
    private String cover;
    private long publisher;
    private String content;
    private String topicTagName;
    private boolean follow;
    /**
     * Boxed: null when absent, so setCommentNum(getCommentNum() + 1) throws a NullPointerException
     * on a null count.
     */
    private Long commentNum;
    private boolean collect;
    private Long topicTagId;
    private int displayStyle;
    private int categoryId;
    private String communityName;
    /**
     * Boxed like commentNum; for example, with praiseNum null, setPraiseNum(getPraiseNum() + 1)
     * throws a NullPointerException rather than giving 1.
     */
    private Long praiseNum;
    private long maId;
    private String summary;
    private Long communityId;
    private String releaseTimePeriod;
    private int client;
    private String publisherAvatar;
    private String publisherName;
    private String verticalCover;
    private int publisherUserType;
    /**
     * Null when the answer sends no reasons; check before iterating.
     */
    private List<String> rejectReasonList;
    /**
     * Primitive counters read 0 when absent; shareNum and viewNum have setters, while collectNum
     * does not.
     */
    private long shareNum;
    private String videoUrl;
    /**
     * Not tied to displayStyle or categoryId here; a caller must call setItemType for the adapter
     * to pick a layout other than the one for 0.
     */
    private int itemType;
    private String disclaimer;
    private int isDeleted;
    private String publisherTitle;
    private long viewNum;
    /**
     * No setter, so a change to the collect flag does not change this count.
     */
    private long collectNum;
    private String source;
    private String userCover;
    private int userType;

    public long getId() {
        return id;
    }

    public Long getAuditStatus() {
        return auditStatus;
    }

    public boolean isPraise() {
        return praise;
    }

    /**
     * Setters change only this object, and nothing here ties a flag to its count, so toggling
     * praise or collect needs a matching count update by the caller.
     */
    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public long getPublisher() {
        return publisher;
    }

    public String getContent() {
        return content;
    }

    public String getTopicTagName() {
        return topicTagName;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public Long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Long commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public Long getTopicTagId() {
        return topicTagId;
    }

    public int getDisplayStyle() {
        return displayStyle;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public Long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public long getMaId() {
        return maId;
    }

    public String getSummary() {
        return summary;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public String getReleaseTimePeriod() {
        return releaseTimePeriod;
    }

    public int getClient() {
        return client;
    }

    public String getPublisherAvatar() {
        return publisherAvatar;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getVerticalCover() {
        return verticalCover;
    }

    public int getPublisherUserType() {
        return publisherUserType;
    }

    public List<String> getRejectReasonList() {
        return rejectReasonList;
    }

    public long getShareNum() {
        return shareNum;
    }

    public void setShareNum(long shareNum) {
        this.shareNum = shareNum;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getPublisherTitle() {
        return publisherTitle;
    }

    public long getViewNum() {
        return viewNum;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }

    public long getCollectNum() {
        return collectNum;
    }

    public String getSource() {
        return source;
    }

    public String getUserCover() {
        return userCover;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Reads the same itemType that setItemType writes, so an item keeps the layout last set on it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setAuditStatus(Long auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }
}
