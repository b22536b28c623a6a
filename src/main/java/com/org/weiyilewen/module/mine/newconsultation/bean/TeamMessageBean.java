/*
 * Holds a response whose data field is a list of team members, each with a share, a role, a role
 * name, a user type, an avatar, a name and an id. The outer class only exposes the list. Every
 * member field except the role can also be set after the bean is built.
 */
package com.org.weiyilewen.module.mine.newconsultation.bean;

import java.util.List;

public class TeamMessageBean {
    /**
     * Null until filled; getData returns this list itself, so changes made through the returned
     * list change this bean.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String allocationProportion;
        /**
         * Boxed, so an unset role reads as null, while the primitive userType reads as 0; this
         * field has no setter.
         */
        private Integer teamUserRole;
        private String teamUserRoleName;
        private int userType;
        private String userAvatar;
        private String userName;
        private String userId;

        public String getAllocationProportion() {
            return allocationProportion;
        }

        public void setAllocationProportion(String allocationProportion) {
            this.allocationProportion = allocationProportion;
        }

        public Integer getTeamUserRole() {
            return teamUserRole;
        }

        public String getTeamUserRoleName() {
            return teamUserRoleName;
        }

        public void setTeamUserRoleName(String teamUserRoleName) {
            this.teamUserRoleName = teamUserRoleName;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
