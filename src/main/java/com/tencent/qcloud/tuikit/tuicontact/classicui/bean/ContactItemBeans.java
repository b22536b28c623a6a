/*
 * Holds the reply's code and its list of teams, each with an avatar and a team name. The fields
 * have no setters and keep Java's defaults, null and 0, unless the reply fills them.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.bean;

import java.util.List;

/**
 * Reply of PATIENT_GROUP_MESSAGES_TEAM: the teams of the logged-in doctor.
 */
public class ContactItemBeans {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String teamName;

        public String getAvatar() {
            return avatar;
        }

        public String getTeamName() {
            return teamName;
        }
    }
}
