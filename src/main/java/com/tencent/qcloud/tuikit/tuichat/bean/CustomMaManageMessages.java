/*
 * A second JSON data holder with mostly the same field names as CustomMaManageMessage, again meant
 * for Gson to fill by matching keys to public fields. It stops after sendId and version, with no
 * plan, service or follow-up-change fields. Unlike that class, it does not implement Serializable.
 * Its contentList entries use CustomMaManageMessage's ContentList type.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
public class CustomMaManageMessages {

    public static final int CUSTOM_HELLO_ACTION_ID = 3;

    //友好提示
    public String desc;
    /**
     * A missing key leaves this long at 0.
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
    public int userType;
    public int relation;
    public String businessID;
    /**
     * A String here, unlike the long of the same name in CustomMaManageMessage. It therefore
     * accepts quoted or non-numeric ids and stays null when absent.
     */
    public String doctorUserId;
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
     * Elements are CustomMaManageMessage.ContentList, not the ContentList nested below, so code
     * walking this list works with the other class's type.
     */
    public List<CustomMaManageMessage.ContentList> contentList;
    public Object isTeamOrder;
    public String realName;
    public String disease;// 疾病
    /**
     * Boxed Long, which stays null when the key is absent.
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
    public long historyId;   //既往史Id
    public String patientReportsId;
    public String surveyDesc;   //问卷说明
    public String templateName; //模版名称
    public String templateId;   //模版Id
    public String createTime;   //创建时间
    public String diagName;
    public String appTitle;
    public String sendId;

    /**
     * Remains 0 when the JSON has no version, because the initializer runs in the no-arg
     * constructor that Gson uses.
     */
    public int version = 0;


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
     * A separate type from CustomMaManageMessage.ContentList even though it has the same fields.
     * Being a non-static inner class, it needs an enclosing instance to be created from Java.
     */
    public class ContentList implements Serializable {

        public String id;//订单id
        public String title;//	订单标题
        public String bizId;//	订单业务id
        public int bizStatus;//	1:待服务 2:进行中 3:关闭 4:完成
        public int patientRemindStatus;//	患者提醒就诊人接诊的状态，0:未提醒，1:提醒了待接诊，2:提醒了服务进行中，3:提醒了服务完成
        public int categoryId;//	订单类型

    }

}
