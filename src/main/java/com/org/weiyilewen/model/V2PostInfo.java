/*
 * Describes one post as a set of fields: identity, category, covers, community, topic tag, title
 * and text, chapters, price and counters. Only the praise flag and the comment, praise and share
 * counts have setters. Those are the values a holder can change in place after the object is
 * filled, and every other field keeps the value it was filled with. Any code holding the same
 * instance sees such a change at once.
 */
package com.org.weiyilewen.model;

import java.math.BigDecimal;
import java.util.List;

public class V2PostInfo {
    private long id;
    private int categoryId;
    /**
     * Boxed, so it can be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer status;
    private String cover;
    /**
     * Boxed like status, so a null here must be checked before it is unboxed to a long.
     */
    private Long communityId;
    private String communityName;
    private boolean praise;
    private long commentNum;
    private String releaseTimePeriod;
    private String videoUrl;
    private int displayStyle;
    private String topicTagName;
    private long praiseNum;
    private long shareNum;
    private long topicTagId;
    private String title;
    private int recommend;
    private String summary;
    private String content;
    private List<V2ChapterInfo> chapterList;
    /**
     * BigDecimal keeps decimal amounts exact; its equals also compares scale, so 1.0 and 1.00
     * differ unless compareTo is used.
     */
    private BigDecimal price;
    private String verticalCover;
    private int isDeleted;
    private String subTitle;

    public long getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCover() {
        return cover;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public boolean isPraise() {
        return praise;
    }

    /**
     * The praise setter and the three counter setters are the only mutators. For example, a like
     * can set praise to true and praiseNum from 5 to 6 without building a new post.
     */
    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public String getReleaseTimePeriod() {
        return releaseTimePeriod;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getDisplayStyle() {
        return displayStyle;
    }

    public String getTopicTagName() {
        return topicTagName;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public long getShareNum() {
        return shareNum;
    }

    public void setShareNum(long shareNum) {
        this.shareNum = shareNum;
    }

    public long getTopicTagId() {
        return topicTagId;
    }

    public String getTitle() {
        return title;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public List<V2ChapterInfo> getChapterList() {
        return chapterList;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getVerticalCover() {
        return verticalCover;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
