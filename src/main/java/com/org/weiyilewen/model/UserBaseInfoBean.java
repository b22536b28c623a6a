/*
 * Read-only profile data for a user: real name, identity number, the front and back identity image
 * files, hospital name and hospital id, all from parsing.
 */
package com.org.weiyilewen.model;

public class UserBaseInfoBean {
    private String realName;
    /**
     * Kept as plain text, unlike an encrypted form.
     */
    private String identityIdNoEncrypt;
    private String fileIdentityBack;
    private String fileIdentityFront;
    private String hospitalName;
    /**
     * A primitive long, so a missing id reads as 0 rather than null.
     */
    private long hospitalId;

    public String getRealName() {
        return realName;
    }

    public String getIdentityIdNoEncrypt() {
        return identityIdNoEncrypt;
    }

    public String getFileIdentityBack() {
        return fileIdentityBack;
    }

    public String getFileIdentityFront() {
        return fileIdentityFront;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public long getHospitalId() {
        return hospitalId;
    }
}
