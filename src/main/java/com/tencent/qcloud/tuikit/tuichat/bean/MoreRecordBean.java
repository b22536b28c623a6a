package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of PATIENT_GROUP_MESSAGES: the patients of a group chat.
 */
public class MoreRecordBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String patientUserId;
        private String patientName;

        public String getPatientUserId() {
            return patientUserId;
        }

        public String getPatientName() {
            return patientName;
        }
    }
}
