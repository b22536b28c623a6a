/*
 * Holds an int code, a msg string and a DataBean with groupAvatar, teamIntroduce, teamName and
 * teamMemberList, whose TeamMemberListBean entries carry each member's name, title, department,
 * hospital, avatar, userId and the ints userType and teamUserRole.
 */
package com.org.weiyilewen.module.groupinfo;

import java.util.List;

public class GroupInfoBean {
    private DataBean data;
    /**
     * Primitive int, so a missing code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String groupAvatar;
        private String teamIntroduce;
        /**
         * No initializer, so this is null until filled; callers check before looping.
         */
        private List<TeamMemberListBean> teamMemberList;
        private String teamName;

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public String getTeamIntroduce() {
            return teamIntroduce;
        }

        public List<TeamMemberListBean> getTeamMemberList() {
            return teamMemberList;
        }

        public String getTeamName() {
            return teamName;
        }

        public static class TeamMemberListBean {
            private String userName;
            private int userType;
            private String title;
            private String departmentName;
            private String userId;
            private String hospitalName;
            /**
             * Like userType, a primitive int that reads 0 when absent.
             */
            private int teamUserRole;
            private String userAvatar;

            public String getUserName() {
                return userName;
            }

            public int getUserType() {
                return userType;
            }

            public String getTitle() {
                return title;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getUserId() {
                return userId;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public int getTeamUserRole() {
                return teamUserRole;
            }

            public String getUserAvatar() {
                return userAvatar;
            }
        }
    }
}
