/*
 * Read-only snapshot of a service's state and settings as a response gives it; it has no setters,
 * so every value comes from parsing. It carries audit results (status codes, remark, reject
 * reasons), pricing, package details, tags, diseases and the owner's profile fields. Callers read
 * it only through getters and must handle null for any field the response omits.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class MaStatusBean {
    private int serviceStatus;
    private String auditRemark;
    /**
     * An array here, while V2CaseDetailBean keeps reject reasons as a List; null when the response
     * has no reasons, so check it before reading its length.
     */
    private String[] rejectReasonList;
    /**
     * Prices are kept as strings, so any arithmetic must parse them first.
     */
    private String serviceFee;
    private String pricePerSeason;
    private String pricePerYear;
    private String serviceDetail;
    private String serviceExpiredDate;
    private String areaExperience;
    private String serviceLevel;
    /**
     * The package's items; null or empty when the response carries none.
     */
    private List<ServicePackageBean> servicePackageDetails;
    private String servicePackageName;
    /**
     * tags, customTags and dictTags are three separate strings; none is derived from another here.
     */
    private String tags;
    private String avatar;
    private String customTags;
    private String dictTags;
    /**
     * Ids come as an array and diseaseList as a List of strings; nothing here keeps the two the
     * same length.
     */
    private String[] diseaseIdList;
    private List<String> diseaseList;
    private String hospitalName;
    private String id;
    private String realName;
    /**
     * serviceType, status and serviceStatus are independent ints, each taken as is from the
     * response.
     */
    private int serviceType;
    private int status;
    private String updateTime;
    /**
     * Defaults to false when the response omits it.
     */
    private boolean submitChange;

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public String[] getRejectReasonList() {
        return rejectReasonList;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getPricePerSeason() {
        return pricePerSeason;
    }

    public String getPricePerYear() {
        return pricePerYear;
    }

    public String getServiceDetail() {
        return serviceDetail;
    }

    public String getServiceExpiredDate() {
        return serviceExpiredDate;
    }

    public String getAreaExperience() {
        return areaExperience;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public List<ServicePackageBean> getServicePackageDetails() {
        return servicePackageDetails;
    }

    public String getServicePackageName() {
        return servicePackageName;
    }

    public String getTags() {
        return tags;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCustomTags() {
        return customTags;
    }

    public String getDictTags() {
        return dictTags;
    }

    public String[] getDiseaseIdList() {
        return diseaseIdList;
    }

    public List<String> getDiseaseList() {
        return diseaseList;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isSubmitChange() {
        return submitChange;
    }
}
