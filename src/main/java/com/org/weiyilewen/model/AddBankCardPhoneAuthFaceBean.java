/*
 * Reply holder whose data object carries a faceId and a sign string, both exposed only through
 * getters.
 */
package com.org.weiyilewen.model;

public class AddBankCardPhoneAuthFaceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String faceId;
        private String sign;

        public String getFaceId() {
            return faceId;
        }

        public String getSign() {
            return sign;
        }
    }
}
