/*
 * A plain Serializable record that Gson fills from the JSON payload of custom chat messages.
 * Message beans read desc from it as display text and hand the whole object out to callers. Most
 * fields are public and read directly; only a few have getter and setter pairs. Gson matches JSON
 * keys to field names, so a key that is absent leaves the field's Java default. That means null
 * for objects, 0 for numbers, false for booleans, and the initializer for version. Order entries
 * are held as a list of the inner ContentList type.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable lets an instance be passed whole, for example as a Serializable extra. Every
 * field type must be serializable for that to succeed at runtime.
 */
public class CustomMaManageMessage implements Serializable {
    public static final int CUSTOM_HELLO_ACTION_ID = 3;

    //友好提示
    public String desc;
    /**
     * A primitive long, so a missing key reads as 0 and cannot be told apart from an explicit 0.
     */
    public long bizId;
    public long id;
    public String groupID;
    public String title;
    public String assessmentId;
    public long contId;
    public String answerId;
    public String visitRecordId;
    public String level;
    public String patientId;
    public String specId;
    public String specialistName;
    public String hospitalName;
    public String titleName;
    public String departmentName;
    public String avatar;
    public String customHospitalName;
    public String cover;

    public String userId;
    /**
     * Defaults to 0 when the JSON omits it.
     */
    public int userType;
    public int relation;
    public String businessID;
    /**
     * Declared as long here, while CustomMaManageMessages declares the same name as a String. A
     * payload shaped for one class may fail to parse into the other if the value is a non-numeric
     * string.
     */
    public long doctorUserId;
    public String doctorHospitalName;
    public String doctorDeptName;
    public String doctorTitle;
    public String doctorUserName;
    public String doctorId;
    public String familyGroupId;
    public boolean isTeam;
    public String teamMemberCount;
    public String teamName;
    public String patientUserId;
    public String patientUserName;
    public String patientName;
    public String doctorAppDesc;
    public String doctorAvatar;
    public String patientAppDesc;
    public String remindDate;
    public String headPic;
    /**
     * Null when the JSON has no contentList key, and an empty list when the key holds an empty
     * array.
     */
    public List<ContentList> contentList;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value. A number becomes a
     * Double, text becomes a String, true or false becomes a Boolean, and an object becomes a map.
     */
    public Object isTeamOrder;
    public String realName;
    public String disease;// 疾病
    /**
     * Boxed Long, so an absent key stays null instead of 0. Callers unboxing it must check for
     * null first.
     */
    public Long visitorId; // 就诊人Id
    public String surveyName;   //问卷名称
    public String caseFollowupId;   //病例关联 随访记录ID
    public String diseaseName;  //疾病名称
    public String diseaseId;    //疾病Id
    public String chiefComplaint;   //主诉
    public String pastIllnessHistory;   //既往史
    public String allergyHistory;   //过敏史
    public String patientCaseId;   //病例Id
    /**
     * Primitive long, so it reads 0 when absent.
     */
    public long historyId;   //既往史Id
    public String patientReportsId;
    public String surveyDesc;   //问卷说明
    public String templateName; //模版名称
    public String templateId;   //模版Id
    public String createTime;   //创建时间
    public String diagName;
    public String appTitle;
    public String sendId;
    public String planId;
    public String servicePackageName;
    public String servicePrice;

    public String operateTime;  //操作时间
    public String changeType;   //随访记录变更类型
    public String recordType;   //类型
    public String recordTypeCode;   //类型编码
    /**
     * Reads 0 when the key is absent, and 0 is not one of the listed service codes.
     */
    public int serviceNature;   //服务性质 1:问诊 2:会诊 3:绿通 4:手术
    public String planStartTime;    //服务开始时间

    /**
     * False unless the payload sets it.
     */
    public boolean jumpToNotStartedYet; //跳转到未开始tab
    public String groupDesc; //说明
    /**
     * Gson builds the object with the no-arg constructor, so this initializer survives when the
     * JSON has no version key.
     */
    public int version = 0;

    /**
     * Plain accessors with no validation. Callers may equally read or write the public field
     * directly.
     */
    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getRecordTypeCode() {
        return recordTypeCode;
    }

    public void setRecordTypeCode(String recordTypeCode) {
        this.recordTypeCode = recordTypeCode;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public int getServiceNature() {
        return serviceNature;
    }

    public void setServiceNature(int serviceNature) {
        this.serviceNature = serviceNature;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public boolean isJumpToNotStartedYet() {
        return jumpToNotStartedYet;
    }

    public void setJumpToNotStartedYet(boolean jumpToNotStartedYet) {
        this.jumpToNotStartedYet = jumpToNotStartedYet;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    /**
     * A non-static inner class, so Java code that creates one needs an enclosing instance, as in
     * outer.new ContentList().
     */
    public class ContentList implements Serializable {

        /**
         * Kept as a String even though bizId on the outer class is a long.
         */
        public String id;//订单id
        public String title;//	订单标题
        public String bizId;//	订单业务id
        /**
         * A missing key gives 0, which falls outside the listed codes.
         */
        public int bizStatus;//	1:待服务 2:进行中 3:关闭 4:完成
        public int patientRemindStatus;//	患者提醒就诊人接诊的状态，0:未提醒，1:提醒了待接诊，2:提醒了服务进行中，3:提醒了服务完成
        public int categoryId;//	订单类型

    }

}
