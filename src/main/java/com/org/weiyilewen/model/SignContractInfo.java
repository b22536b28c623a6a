/*
 * Carries contract signing data: the seal image, a signing state and either a doctor id or a
 * project id, optionally with an SMS code and a mobile number. The constructors fill only these
 * fields; id, name, createTime, updateTime and signatureUrl stay null until their setters run.
 */
package com.org.weiyilewen.model;

public class SignContractInfo {
    private String createTime;
    private Long doctorId;
    private Long id;
    private String name;
    private String sealImg;
    private String signatureUrl;
    private String updateTime;

    private String projectId;
    /**
     * state and smsCode are ints, so they read 0 when no constructor or setter has set them.
     */
    private  int  state; //签约状态
    private int smsCode; //  验证码

    private String mobile;//  手机号码

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(int smsCode) {
        this.smsCode = smsCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The class has no no-arg constructor; each one sets sealImg and state, and either doctorId or
     * projectId, leaving the other null.
     */
    public SignContractInfo(Long doctorId, String sealImg ,int state) {
        this.doctorId = doctorId;
        this.sealImg = sealImg;
        this.state = state;
    }

    /**
     * The overloads differ only by Long versus String in the first slot, so passing a bare null
     * there is ambiguous and will not compile without a cast.
     */
    public SignContractInfo(String projectId, String sealImg,int state) {
        this.projectId = projectId;
        this.sealImg = sealImg;
        this.state = state;
    }
    /**
     * Same as the three-argument project constructor, but it also stores smsCode and mobile.
     */
    public SignContractInfo(String projectId, String sealImg,int state,int smsCode,String mobile) {
        this.projectId = projectId;
        this.sealImg = sealImg;
        this.state = state;
        this.smsCode = smsCode;
        this.mobile = mobile;
    }

    public SignContractInfo(Long doctorId, String sealImg ,int state,int smsCode,String mobile) {
        this.doctorId = doctorId;
        this.sealImg = sealImg;
        this.state = state;
        this.smsCode = smsCode;
        this.mobile = mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }



    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSealImg() {
        return sealImg;
    }

    public void setSealImg(String sealImg) {
        this.sealImg = sealImg;
    }

    public String getSignatureUrl() {
        return signatureUrl;
    }

    public void setSignatureUrl(String signatureUrl) {
        this.signatureUrl = signatureUrl;
    }


    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
