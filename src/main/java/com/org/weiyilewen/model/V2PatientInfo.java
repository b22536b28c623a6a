/*
 * One patient with personal and regional details, filled by reflection. isAgree is the only field
 * with a setter, so a caller records agreement in place.
 */
package com.org.weiyilewen.model;

public class V2PatientInfo {
    /**
     * Ids mix types: userId, visitorId and maId are longs that read 0 when absent, while id is a
     * String that reads null.
     */
    private long userId;
    private String realName;
    private int userType;
    private String avatar;
    /**
     * An int, 0 when absent, so 0 cannot be told apart from a missing value.
     */
    private int sex;
    private long visitorId;
    private String nickName;
    /**
     * A boxed Long, null when the answer has no age, while birth is a separate String.
     */
    private Long age;
    private String birth;
    private String cityName;
    private String id;
    private long maId;
    private String phone;
    private int isAgree;
    private String districtName;
    private String provinceName;

    public long getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public int getUserType() {
        return userType;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public long getVisitorId() {
        return visitorId;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getAge() {
        return age;
    }

    public String getBirth() {
        return birth;
    }

    public String getCityName() {
        return cityName;
    }

    public String getId() {
        return id;
    }

    public long getMaId() {
        return maId;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Changes only this object; nothing here sends the value anywhere.
     */
    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
