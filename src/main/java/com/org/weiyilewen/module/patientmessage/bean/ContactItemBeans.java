/*
 * Holds an int code and a list of chat contacts, each with an avatar, a group id and a team name.
 * All fields are read-only.
 */
package com.org.weiyilewen.module.patientmessage.bean;

import java.util.List;

public class ContactItemBeans {
    private List<DataBean> data;
    /**
     * Primitive, so it reads 0 when never filled.
     */
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String avatar;
        private String groupId;
        private String teamName;

        public String getAvatar() {
            return avatar;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getTeamName() {
            return teamName;
        }
    }
}
