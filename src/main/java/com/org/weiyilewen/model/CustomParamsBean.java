/*
 * Holds the custom parameters of a message or notice as strings, and converts most of the numeric
 * ones only when they are read. Each numeric getter parses its string field and returns a fallback
 * value when parsing fails, so a missing or malformed value never throws to the caller. The text
 * fields content, title, link and messageType, the three service flags and the int type are plain
 * get/set pairs.
 */
package com.org.weiyilewen.model;

public class CustomParamsBean {
    private String content;

    private String title;

    private String link;

    private String messageType;
    private int type;
    /**
     * userType through userId are stored as strings and have no setter in this class; they are
     * read only through the parsing getters below.
     */
    private String userType;
    private String postId;
    private String categoryId;
    private String conferenceType;
    private String projectId;
    private String projectType;
    private String illnessId;
    private String verification;
    private String maNotice;
    private String maId;
    private String userId;
    private String cacaCertificate;
    private String isCaseManagerService;
    private String isMaManngerService;

    public String getCacaCertificate() {
        return cacaCertificate;
    }

    public void setCacaCertificate(String cacaCertificate) {
        this.cacaCertificate = cacaCertificate;
    }

    public String getIsCaseManagerService() {
        return isCaseManagerService;
    }

    public void setIsCaseManagerService(String isCaseManagerService) {
        this.isCaseManagerService = isCaseManagerService;
    }

    public String getIsMaManngerService() {
        return isMaManngerService;
    }

    public void setIsMaManngerService(String isMaManngerService) {
        this.isMaManngerService = isMaManngerService;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Integer.parseInt throws on null, empty or non-numeric text and on values past int range, so
     * "12" gives 12 while null, "abc" or "3000000000" all give -1; a real value of -1 cannot be
     * told apart from a failure.
     */
    public int getUserType() {
        try {
            return Integer.parseInt(userType);
        }catch (Exception e){
            return -1;
        }
    }

    /**
     * Long fields use Long.parseLong with the same -1 fallback, so a larger id such as
     * "3000000000" parses here where the int getters would return -1.
     */
    public long getPostId() {
        try {
            return Long.parseLong(postId);
        }catch (Exception e){
            return -1;
        }
    }

    public int getCategoryId() {
        try {
            return Integer.parseInt(categoryId);
        }catch (Exception e){
            return -1;
        }
    }

    public int getConferenceType() {
        try {
            return Integer.parseInt(conferenceType);
        }catch (Exception e){
            return -1;
        }
    }

    public long getProjectId() {
        try {
            return Long.parseLong(projectId);
        }catch (Exception e){
            return -1;
        }
    }

    public int getProjectType() {
        try {
            return Integer.parseInt(projectType);
        }catch (Exception e){
            return -1;
        }
    }

    public long getIllnessId() {
        try {
            return Long.parseLong(illnessId);
        }catch (Exception e){
            return -1;
        }
    }

    public int getVerification() {
        try {
            return Integer.parseInt(verification);
        }catch (Exception e){
            return -1;
        }
    }

    /**
     * Unlike the other parsers this returns null on failure, so unboxing the result into an int
     * without a null check throws NullPointerException.
     */
    public Integer getMaNotice() {
        try {
            return Integer.parseInt(maNotice);
        }catch (Exception e){
            return null;
        }
    }

    public long getMaId() {
        try {
            return Long.parseLong(maId);
        }catch (Exception e){
            return -1;
        }
    }

    public long getUserId() {
        try {
            return Long.parseLong(userId);
        }catch (Exception e){
            return -1;
        }
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
