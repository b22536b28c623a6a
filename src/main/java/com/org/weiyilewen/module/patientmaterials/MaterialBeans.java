/*
 * Holds a list of material records, each a DataDTO that extends MaterialBean.Record with fields
 * for publishing, counters, auditing, the publisher and moderation. The types are plain holders:
 * every field starts null, is set only through its setter, and is read back unchanged through its
 * getter, with no validation or derived values. Two nested types group related data: SensitiveDTO
 * holds the sensitive-word result and PublisherHospitalAreaDTO holds the publisher's region codes
 * and names.
 */
package com.org.weiyilewen.module.patientmaterials;

import java.util.List;

public class MaterialBeans {

    /**
     * Stays null until setData is called. getData returns the same list reference it was given, so
     * a change made through it by one caller is seen by every other holder of this bean.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Replaces the stored reference only. Passing null makes getData return null, not an empty
     * list.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }


    /**
     * Because DataDTO is a MaterialBean.Record subclass, a single item can go to code that takes a
     * Record, such as RecommendMaterialAdapter. Under Java generics a List<DataDTO> is not a
     * List<MaterialBean.Record>, so the list itself has to be copied or cast before it can be
     * passed there.
     */
    public static class DataDTO  extends MaterialBean.Record {

        /**
         * Typed as Object, like communityId, so it keeps whatever value was assigned with no
         * conversion. A caller must check the runtime type before treating it as a number or a
         * string.
         */
        private Object topicTagId;
        /**
         * The numeric fields are boxed Integer rather than int, so an unset value stays null.
         * Comparing one with an int, or using it in arithmetic, unboxes it and throws
         * NullPointerException when it is null.
         */
        private Integer client;
        private Integer allowComments;
        private String content;
        private String summary;
        private Object communityId;
        private Integer recommend;
        private Integer sort;
        private Integer paid;
        private String source;
        /**
         * The five counters from viewNum to shareNum are separate Integers with no bounds and no
         * link between them. Nothing here stops a negative value or keeps praiseNum and collectNum
         * in step with isPraise and isCollect.
         */
        private Integer viewNum;
        private Integer praiseNum;
        private Integer collectNum;
        private Integer commentNum;
        private Integer shareNum;
        /**
         * Stored as given. No check ties txFileId to videoUrl, so either may be set without the
         * other.
         */
        private String txFileId;
        private String videoUrl;
        private Integer removeUser;
        private String removeTime;
        private String verticalCover;
        /**
         * auditStatus and the audit time fields are kept independently. The times are Strings, not
         * parsed dates, so any ordering or formatting is left to the code that reads them.
         */
        private Integer auditStatus;
        private String auditSubmitTime;
        private String auditTime;
        private Integer maId;
        private Integer liveType;
        private Integer isPrivate;
        private Integer userType;
        private String userCover;
        /**
         * The user-name strings sit beside the numeric removeUser, and no code here links
         * removeUser to removeUserName.
         */
        private String createUserName;
        private String updateUserName;
        private String removeUserName;
        private String publisherName;
        /**
         * A nested object rather than flat fields. It stays null when not set, so a caller must
         * check it before reading hasSensitive or sensitiveWords.
         */
        private SensitiveDTO sensitive;
        private String topicTagName;
        private String communityName;
        private String releaseTimePeriod;
        /**
         * The Boolean flags isPraise, isCollect, isFollow and isShare are boxed, so each has three
         * states: true, false, and null when unset.
         */
        private Boolean isPraise;
        private Boolean isCollect;
        private String publisherTitle;
        private String publisherDept;
        private String publisherAvatar;
        private Integer publisherUserType;
        /**
         * Like sensitive, a nested holder that may be null, and the publisher's region fields can
         * only be reached through it.
         */
        private PublisherHospitalAreaDTO publisherHospitalArea;
        private String auditRemark;
        private Boolean isFollow;
        private Boolean isShare;
        private String publisherPhone;
        private String publisherHospitalName;
        private String disclaimer;
        /**
         * commentNum, commentCount and virtualCommentCount are three separate fields, and none is
         * computed from another here.
         */
        private Integer commentCount;
        private Integer virtualCommentCount;
        /**
         * The three lists here use a wildcard element type, so through these references elements
         * can be read only as Object, and nothing but null can be added.
         */
        private List<?> doctorChannelList;
        private List<?> patientChannelList;
        private List<?> rejectReasonList;

        public Object getTopicTagId() {
            return topicTagId;
        }

        public void setTopicTagId(Object topicTagId) {
            this.topicTagId = topicTagId;
        }

        public Integer getClient() {
            return client;
        }

        public void setClient(Integer client) {
            this.client = client;
        }

        public Integer getAllowComments() {
            return allowComments;
        }

        public void setAllowComments(Integer allowComments) {
            this.allowComments = allowComments;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public Object getCommunityId() {
            return communityId;
        }

        public void setCommunityId(Object communityId) {
            this.communityId = communityId;
        }

        public Integer getRecommend() {
            return recommend;
        }

        public void setRecommend(Integer recommend) {
            this.recommend = recommend;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public Integer getPaid() {
            return paid;
        }

        public void setPaid(Integer paid) {
            this.paid = paid;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public Integer getViewNum() {
            return viewNum;
        }

        public void setViewNum(Integer viewNum) {
            this.viewNum = viewNum;
        }

        public Integer getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(Integer praiseNum) {
            this.praiseNum = praiseNum;
        }

        public Integer getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(Integer collectNum) {
            this.collectNum = collectNum;
        }

        public Integer getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(Integer commentNum) {
            this.commentNum = commentNum;
        }

        public Integer getShareNum() {
            return shareNum;
        }

        public void setShareNum(Integer shareNum) {
            this.shareNum = shareNum;
        }

        public String getTxFileId() {
            return txFileId;
        }

        public void setTxFileId(String txFileId) {
            this.txFileId = txFileId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public Integer getRemoveUser() {
            return removeUser;
        }

        public void setRemoveUser(Integer removeUser) {
            this.removeUser = removeUser;
        }

        public String getRemoveTime() {
            return removeTime;
        }

        public void setRemoveTime(String removeTime) {
            this.removeTime = removeTime;
        }

        public String getVerticalCover() {
            return verticalCover;
        }

        public void setVerticalCover(String verticalCover) {
            this.verticalCover = verticalCover;
        }

        public Integer getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(Integer auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditSubmitTime() {
            return auditSubmitTime;
        }

        public void setAuditSubmitTime(String auditSubmitTime) {
            this.auditSubmitTime = auditSubmitTime;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public Integer getMaId() {
            return maId;
        }

        public void setMaId(Integer maId) {
            this.maId = maId;
        }

        public Integer getLiveType() {
            return liveType;
        }

        public void setLiveType(Integer liveType) {
            this.liveType = liveType;
        }

        public Integer getIsPrivate() {
            return isPrivate;
        }

        public void setIsPrivate(Integer isPrivate) {
            this.isPrivate = isPrivate;
        }

        public Integer getUserType() {
            return userType;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }

        public String getUserCover() {
            return userCover;
        }

        public void setUserCover(String userCover) {
            this.userCover = userCover;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getUpdateUserName() {
            return updateUserName;
        }

        public void setUpdateUserName(String updateUserName) {
            this.updateUserName = updateUserName;
        }

        public String getRemoveUserName() {
            return removeUserName;
        }

        public void setRemoveUserName(String removeUserName) {
            this.removeUserName = removeUserName;
        }

        public String getPublisherName() {
            return publisherName;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

        public SensitiveDTO getSensitive() {
            return sensitive;
        }

        public void setSensitive(SensitiveDTO sensitive) {
            this.sensitive = sensitive;
        }

        public String getTopicTagName() {
            return topicTagName;
        }

        public void setTopicTagName(String topicTagName) {
            this.topicTagName = topicTagName;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getReleaseTimePeriod() {
            return releaseTimePeriod;
        }

        public void setReleaseTimePeriod(String releaseTimePeriod) {
            this.releaseTimePeriod = releaseTimePeriod;
        }

        /**
         * Returns the boxed flag as stored. Using the result directly in an if or with ! unboxes
         * it, which throws NullPointerException when the flag was never set.
         */
        public Boolean isIsPraise() {
            return isPraise;
        }

        public void setIsPraise(Boolean isPraise) {
            this.isPraise = isPraise;
        }

        public Boolean isIsCollect() {
            return isCollect;
        }

        public void setIsCollect(Boolean isCollect) {
            this.isCollect = isCollect;
        }

        public String getPublisherTitle() {
            return publisherTitle;
        }

        public void setPublisherTitle(String publisherTitle) {
            this.publisherTitle = publisherTitle;
        }

        public String getPublisherDept() {
            return publisherDept;
        }

        public void setPublisherDept(String publisherDept) {
            this.publisherDept = publisherDept;
        }

        public String getPublisherAvatar() {
            return publisherAvatar;
        }

        public void setPublisherAvatar(String publisherAvatar) {
            this.publisherAvatar = publisherAvatar;
        }

        public Integer getPublisherUserType() {
            return publisherUserType;
        }

        public void setPublisherUserType(Integer publisherUserType) {
            this.publisherUserType = publisherUserType;
        }

        public PublisherHospitalAreaDTO getPublisherHospitalArea() {
            return publisherHospitalArea;
        }

        public void setPublisherHospitalArea(PublisherHospitalAreaDTO publisherHospitalArea) {
            this.publisherHospitalArea = publisherHospitalArea;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        /**
         * The getter names double the is-prefix, as in isIsFollow, because the fields themselves
         * are named isFollow and so on. Callers must use these exact names.
         */
        public Boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(Boolean isFollow) {
            this.isFollow = isFollow;
        }

        public Boolean isIsShare() {
            return isShare;
        }

        public void setIsShare(Boolean isShare) {
            this.isShare = isShare;
        }

        public String getPublisherPhone() {
            return publisherPhone;
        }

        public void setPublisherPhone(String publisherPhone) {
            this.publisherPhone = publisherPhone;
        }

        public String getPublisherHospitalName() {
            return publisherHospitalName;
        }

        public void setPublisherHospitalName(String publisherHospitalName) {
            this.publisherHospitalName = publisherHospitalName;
        }

        public String getDisclaimer() {
            return disclaimer;
        }

        public void setDisclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        public Integer getVirtualCommentCount() {
            return virtualCommentCount;
        }

        public void setVirtualCommentCount(Integer virtualCommentCount) {
            this.virtualCommentCount = virtualCommentCount;
        }

        /**
         * Returns the stored list reference without copying, or null when it was never set.
         */
        public List<?> getDoctorChannelList() {
            return doctorChannelList;
        }

        public void setDoctorChannelList(List<?> doctorChannelList) {
            this.doctorChannelList = doctorChannelList;
        }

        public List<?> getPatientChannelList() {
            return patientChannelList;
        }

        public void setPatientChannelList(List<?> patientChannelList) {
            this.patientChannelList = patientChannelList;
        }

        public List<?> getRejectReasonList() {
            return rejectReasonList;
        }

        public void setRejectReasonList(List<?> rejectReasonList) {
            this.rejectReasonList = rejectReasonList;
        }

        /**
         * Groups the sensitive-word check result for one record. hasSensitive and sensitiveWords
         * are set separately, so nothing keeps a true flag paired with a non-empty word list.
         */
        public static class SensitiveDTO {

            private Boolean hasSensitive;
            private List<?> sensitiveWords;

            /**
             * Returns null, not false, when the value was never set, so check it before use as a
             * primitive.
             */
            public Boolean isHasSensitive() {
                return hasSensitive;
            }

            public void setHasSensitive(Boolean hasSensitive) {
                this.hasSensitive = hasSensitive;
            }

            /**
             * A wildcard list, as with the channel lists, so its elements come back only as
             * Object.
             */
            public List<?> getSensitiveWords() {
                return sensitiveWords;
            }

            public void setSensitiveWords(List<?> sensitiveWords) {
                this.sensitiveWords = sensitiveWords;
            }
        }

        /**
         * Holds a code and a name for each of three administrative levels. All six fields are
         * independent: a code may be present without its name or the reverse, and nothing checks
         * that the city and district belong to the province.
         */
        public static class PublisherHospitalAreaDTO {

            /**
             * The codes are Strings, so they keep any leading zeros exactly as they were set.
             */
            private String provinceCode;
            private String cityCode;
            private String districtCode;
            private String provinceName;
            private String cityName;
            private String districtName;

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getDistrictCode() {
                return districtCode;
            }

            public void setDistrictCode(String districtCode) {
                this.districtCode = districtCode;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getDistrictName() {
                return districtName;
            }

            public void setDistrictName(String districtName) {
                this.districtName = districtName;
            }
        }
    }

}
