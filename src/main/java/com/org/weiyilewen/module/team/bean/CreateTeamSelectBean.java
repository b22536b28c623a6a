/*
 * Mirrors a reply whose data is a list of people who can be picked for a team, each with a user
 * id, name, int user type, avatar, department, hospital, title and an isApplyed code.
 */
package com.org.weiyilewen.module.team.bean;

import java.util.List;

public class CreateTeamSelectBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int isApplyed;
        private String userId;
        private String userName;
        private int userType;
        private String avatar;
        private String departmentName;
        private String hospitalName;
        private String title;

        public int getIsApplyed() {
            return isApplyed;
        }

        /**
         * The only setter, so isApplyed is the one field that can change after parsing; every
         * other field stays as the reply gave it.
         */
        public void setIsApplyed(int isApplyed) {
            this.isApplyed = isApplyed;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * An absent type reads as 0, as isApplyed does.
         */
        public int getUserType() {
            return userType;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getTitle() {
            return title;
        }
    }
}
