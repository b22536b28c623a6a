/*
 * Mirrors a reply that loads one team for editing: its id, name, introduction, join notice,
 * project code and name, an int status, and the member list. Each member row holds ids, name,
 * avatar, department, title and int codes for role, type, application, agreement and creation.
 * Getters only, so a screen that edits the team has to copy these values into its own objects.
 */
package com.org.weiyilewen.module.team.bean;

import java.util.List;

public class CreateTeamEditBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The team being edited; the whole object is null if the reply has no data.
     */
    public static class DataBean {
        private String joinTeamNotice;
        private String projectCode;
        private String projectName;
        private String teamId;
        private String teamIntroduce;
        /**
         * Null rather than empty when the reply has no member list.
         */
        private List<TeamMemberListBean> teamMemberList;
        private String teamName;
        /**
         * Reads as 0 when absent, the same as a real status of 0.
         */
        private int teamStatus;

        public String getJoinTeamNotice() {
            return joinTeamNotice;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getTeamId() {
            return teamId;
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

        public int getTeamStatus() {
            return teamStatus;
        }

        /**
         * Several fields here (teamUserRole, isApplyed, isAgree, userType) share names with
         * CreateTeamBean's, but nothing in this class copies between them; any mapping is field by
         * field in calling code.
         */
        public static class TeamMemberListBean {
            private int teamUserRole;
            private int isApplyed;
            private String userId;
            private String userName;
            private String departmentName;
            /**
             * id and userId are separate strings; nothing here relates one to the other.
             */
            private String id;
            private int isAgree;
            private int isCreate;
            private String title;
            private String userAvatar;
            private int userType;

            public int getTeamUserRole() {
                return teamUserRole;
            }

            public int getIsApplyed() {
                return isApplyed;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getId() {
                return id;
            }

            public int getIsAgree() {
                return isAgree;
            }

            public int getIsCreate() {
                return isCreate;
            }

            public String getTitle() {
                return title;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public int getUserType() {
                return userType;
            }
        }
    }
}
