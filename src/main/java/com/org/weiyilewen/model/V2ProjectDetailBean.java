/*
 * Holds a detailed record as many flat fields, plus a list of Strings and a list of nested
 * DescTagDTO entries. Each field is reached through a getter and setter that store and return the
 * value with no checks or conversion. The static nested DescTagDTO holds an id, a projectId, a
 * text and a title for one list entry. Both classes implement Serializable, but the two List
 * fields serialize only if the list objects put into them are serializable. Time values are
 * Strings, numeric codes mix int, long and boxed Long, and one flag is a Boolean that may be null.
 */
package com.org.weiyilewen.model;

import java.io.Serializable;
import java.util.List;

public class V2ProjectDetailBean implements Serializable {
    private String answerUrl;
    private int caseCount;
    /**
     * conferenceType, caseCount, invitationCount and invitationApproveCount are primitive ints
     * that start at 0, and nothing here relates the two invitation counts.
     */
    private int conferenceType;
    private String createTime;
    private String createUser;
    private String description;
    private String detailPage;
    private String endTime;
    /**
     * exemptionClause is stored by reference: the setter keeps the list it is given and the getter
     * returns that same list. Changes made through either side show up in this bean, and the field
     * is null until set.
     */
    private List<String> exemptionClause;
    /**
     * fakeUserNum, hasDetailPage, isDeleted, participationNumber and projectVersion are boxed Long
     * and stay null until set. participationStatus, pushMode, status and type are primitive long
     * and read 0 when unset. Code that unboxes the boxed ones must check for null first.
     */
    private Long fakeUserNum;
    private String fileOperationProcessPath;
    private String fileReferenceCasePath;
    /**
     * hasDetailPage and isDeleted hold flag-like values as Long rather than boolean, and no code
     * here limits them to particular numbers.
     */
    private Long hasDetailPage;
    /**
     * hasPendingItem is a Boolean, not a boolean, so it has three states: true, false, and null
     * when never set. Using a null getHasPendingItem() in an if condition throws
     * NullPointerException.
     */
    private Boolean hasPendingItem;
    private String id;
    private String illnessRequirements;
    private String image;
    private int invitationApproveCount;
    private int invitationCount;
    private Long isDeleted;
    private String name;
    private String organizationId;
    private String originId;
    private Long participationNumber;
    private long participationStatus;
    private String projectCode;
    /**
     * The field is named projectPatientDescTagRespVO, but its accessors are
     * getProjectPatientDescTag and setProjectPatientDescTag. Tools that map by accessor see the
     * property projectPatientDescTag, while tools that map by field see the longer name, so
     * renaming either side changes what they match.
     */
    private List<DescTagDTO> projectPatientDescTagRespVO;
    private Long projectVersion;
    private long pushMode;
    /**
     * recStartTime and recEndTime, like startTime and endTime, are unparsed Strings; no code here
     * checks their format or that a start comes before its end.
     */
    private String recEndTime;
    private String recStartTime;
    private String startTime;
    private long status;
    private String subHeading;
    private String surveyId;
    private long type;
    private String updateTime;
    private String updateUser;


    public int getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(int conferenceType) {
        this.conferenceType = conferenceType;
    }

    public int getInvitationCount() {
        return invitationCount;
    }

    public void setInvitationCount(int invitationCount) {
        this.invitationCount = invitationCount;
    }

    public int getInvitationApproveCount() {
        return invitationApproveCount;
    }

    public void setInvitationApproveCount(int invitationApproveCount) {
        this.invitationApproveCount = invitationApproveCount;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetailPage() {
        return detailPage;
    }

    public void setDetailPage(String detailPage) {
        this.detailPage = detailPage;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getExemptionClause() {
        return exemptionClause;
    }

    public void setExemptionClause(List<String> exemptionClause) {
        this.exemptionClause = exemptionClause;
    }

    public Long getFakeUserNum() {
        return fakeUserNum;
    }

    public void setFakeUserNum(Long fakeUserNum) {
        this.fakeUserNum = fakeUserNum;
    }

    public String getFileOperationProcessPath() {
        return fileOperationProcessPath;
    }

    public void setFileOperationProcessPath(String fileOperationProcessPath) {
        this.fileOperationProcessPath = fileOperationProcessPath;
    }

    public String getFileReferenceCasePath() {
        return fileReferenceCasePath;
    }

    public void setFileReferenceCasePath(String fileReferenceCasePath) {
        this.fileReferenceCasePath = fileReferenceCasePath;
    }

    public Long getHasDetailPage() {
        return hasDetailPage;
    }

    public void setHasDetailPage(Long hasDetailPage) {
        this.hasDetailPage = hasDetailPage;
    }

    public Boolean getHasPendingItem() {
        return hasPendingItem;
    }

    public void setHasPendingItem(Boolean hasPendingItem) {
        this.hasPendingItem = hasPendingItem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIllnessRequirements() {
        return illnessRequirements;
    }

    public void setIllnessRequirements(String illnessRequirements) {
        this.illnessRequirements = illnessRequirements;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public Long getParticipationNumber() {
        return participationNumber;
    }

    public void setParticipationNumber(Long participationNumber) {
        this.participationNumber = participationNumber;
    }

    public long getParticipationStatus() {
        return participationStatus;
    }

    public void setParticipationStatus(long participationStatus) {
        this.participationStatus = participationStatus;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public List<DescTagDTO> getProjectPatientDescTag() {
        return projectPatientDescTagRespVO;
    }

    public void setProjectPatientDescTag(List<DescTagDTO> projectPatientDescTagRespVO) {
        this.projectPatientDescTagRespVO = projectPatientDescTagRespVO;
    }

    public Long getProjectVersion() {
        return projectVersion;
    }

    public void setProjectVersion(Long projectVersion) {
        this.projectVersion = projectVersion;
    }

    public long getPushMode() {
        return pushMode;
    }

    public void setPushMode(long pushMode) {
        this.pushMode = pushMode;
    }

    public String getRecEndTime() {
        return recEndTime;
    }

    public void setRecEndTime(String recEndTime) {
        this.recEndTime = recEndTime;
    }

    public String getRecStartTime() {
        return recStartTime;
    }

    public void setRecStartTime(String recStartTime) {
        this.recStartTime = recStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public int getCaseCount() {
        return caseCount;
    }

    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }

    /**
     * As a static nested class it can be created and serialized without an enclosing
     * V2ProjectDetailBean. Its own Serializable marker is what lets the outer list of these
     * entries serialize.
     */
    public static class DescTagDTO implements Serializable  {

        private String id;
        /**
         * projectId is a boxed Long and is null until set, whereas the outer class keeps its own
         * id as a String.
         */
        private Long projectId;
        private String text;
        private String title;

        /**
         * The accessors getid and setid use a lowercase letter after get and set. Under JavaBeans
         * naming they still map to a property called id, but code that calls getId by name will
         * not find them.
         */
        public String getid() {
            return id;
        }

        public void setid(String id) {
            this.id = id;
        }

        public Long getProjectId() {
            return projectId;
        }

        public void setProjectId(Long projectId) {
            this.projectId = projectId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
