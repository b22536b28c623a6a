/*
 * One forum board: id, title, cover, counts and introduction, read-only after parsing, and a join
 * flag that callers can change.
 */
package com.org.weiyilewen.model;

public class V2BBSInfo {
    private long id;
    private String title;
    private String cover;
    private long joinNum;
    private boolean join;
    private long articleCount;
    private long articleViewNum;
    private String introduction;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public long getJoinNum() {
        return joinNum;
    }

    public boolean isJoin() {
        return join;
    }

    /**
     * Changing join does not touch joinNum, which has no setter, so any displayed count must be
     * updated separately.
     */
    public void setJoin(boolean join) {
        this.join = join;
    }

    public long getArticleCount() {
        return articleCount;
    }

    public long getArticleViewNum() {
        return articleViewNum;
    }

    public String getIntroduction() {
        return introduction;
    }
}
