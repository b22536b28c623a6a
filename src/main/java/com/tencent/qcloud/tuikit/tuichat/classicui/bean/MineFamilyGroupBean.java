package com.tencent.qcloud.tuikit.tuichat.classicui.bean;

/**
 * Reply of MineFamilyGroup: the family group (record folder) of a patient user.
 */
public class MineFamilyGroupBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
