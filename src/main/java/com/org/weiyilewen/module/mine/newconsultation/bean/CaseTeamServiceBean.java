/*
 * Mutable form state for a service package, which the presenter turns into a JSON request body.
 * manageAdd and updata copy each getter into a map, so the top-level JSON keys come from the
 * presenter, while nested lists serialize by their elements' field names. cover and refUserId
 * start as empty strings and both lists start empty, so a partly filled bean still yields those
 * keys with empty values.
 */
package com.org.weiyilewen.module.mine.newconsultation.bean;

import java.util.ArrayList;

public class CaseTeamServiceBean {

    private int auditStatus;
    private String cover="";
    /**
     * Sent by both add and update as a JSON array of strings under diseaseIdList.
     */
    private String[] diseaseIdList;
    /**
     * Sent as allocations for every service type; each element carries a userId and its
     * proportion.
     */
    private ArrayList<AlloctionsPackageBean> arrayList=new ArrayList<>();
    /**
     * Sent under the key options, one object per element.
     */
    private ArrayList<CaseTeamServiceTwoBean> exlist=new ArrayList<>();
    private String refUserId="";
    private String serviceDetail;
    private String serviceIntroduce;
    private String serviceNature;
    private String servicePackageName;
    /***   服务项目类型  1：病例团队   2：个人服务      */
    private Integer serviceType;
    /**
     * Included in the request only when serviceType is 1.
     */
    private String teamId;
    /**
     * For types other than 1, manageAdd sends an empty string in its place, while updata sends
     * this value.
     */
    private String teamIntroduce;
    /**
     * updata sends it as id unless it equals the empty string; it is compared with equals, so it
     * must be set before an update.
     */
    private String id;

    public ArrayList<AlloctionsPackageBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<AlloctionsPackageBean> arrayList) {
        this.arrayList = arrayList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String[] getDiseaseIdList() {
        return diseaseIdList;
    }

    public void setDiseaseIdList(String[] diseaseIdList) {
        this.diseaseIdList = diseaseIdList;
    }

    public ArrayList<CaseTeamServiceTwoBean> getExlist() {
        return exlist;
    }

    public void setExlist(ArrayList<CaseTeamServiceTwoBean> exlist) {
        this.exlist = exlist;
    }

    public String getRefUserId() {
        return refUserId;
    }

    public void setRefUserId(String refUserId) {
        this.refUserId = refUserId;
    }

    public String getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(String serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    public String getServiceIntroduce() {
        return serviceIntroduce;
    }

    public void setServiceIntroduce(String serviceIntroduce) {
        this.serviceIntroduce = serviceIntroduce;
    }

    public String getServiceNature() {
        return serviceNature;
    }

    public void setServiceNature(String serviceNature) {
        this.serviceNature = serviceNature;
    }

    public String getServicePackageName() {
        return servicePackageName;
    }

    public void setServicePackageName(String servicePackageName) {
        this.servicePackageName = servicePackageName;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamIntroduce() {
        return teamIntroduce;
    }

    public void setTeamIntroduce(String teamIntroduce) {
        this.teamIntroduce = teamIntroduce;
    }
}
