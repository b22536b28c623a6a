/*
 * Holds an enrollment response made of an int code and a data block. The data block holds a
 * joinPersonTeam flag and a list of created teams. Each created team carries an id, name, avatar,
 * a joined flag and members with a role number and a name. JoinTeamListBean has the same shape
 * without a team id and has its own member class. Every field is read-only.
 */
package com.org.weiyilewen.module.patientenrollment;

import java.util.List;

public class PatientenroBean {
    private DataBean data;
    /**
     * Primitive, so it reads 0 when never filled.
     */
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<CreateTeamListBean> createTeamList;
        /**
         * Starts false unless filled.
         */
        private boolean joinPersonTeam;

        public List<CreateTeamListBean> getCreateTeamList() {
            return createTeamList;
        }

        public boolean isJoinPersonTeam() {
            return joinPersonTeam;
        }

        public static class CreateTeamListBean {
            private List<MemberListBeanX> memberList;
            private String teamAvatar;
            private String teamName;
            /**
             * The getter for this flag is named isIsJoinTeam, because the field name already
             * begins with "is".
             */
            private boolean isJoinTeam;
            private String teamId;

            public List<MemberListBeanX> getMemberList() {
                return memberList;
            }

            public String getTeamAvatar() {
                return teamAvatar;
            }

            public String getTeamName() {
                return teamName;
            }

            public boolean isIsJoinTeam() {
                return isJoinTeam;
            }

            public String getTeamId() {
                return teamId;
            }

            /**
             * Has the same two fields as MemberListBean, but it is a separate class, so the two
             * cannot be used in place of each other.
             */
            public static class MemberListBeanX {
                /**
                 * Primitive, so an unset role reads 0.
                 */
                private int teamUserRole;
                private String userName;

                public int getTeamUserRole() {
                    return teamUserRole;
                }

                public String getUserName() {
                    return userName;
                }
            }
        }

        public static class JoinTeamListBean {
            /**
             * Elements are MemberListBean, not MemberListBeanX.
             */
            private List<MemberListBean> memberList;
            private String teamAvatar;
            private String teamName;
            private boolean isJoinTeam;

            public List<MemberListBean> getMemberList() {
                return memberList;
            }

            public String getTeamAvatar() {
                return teamAvatar;
            }

            public String getTeamName() {
                return teamName;
            }

            public boolean isIsJoinTeam() {
                return isJoinTeam;
            }

            public static class MemberListBean {
                private int teamUserRole;
                private String userName;

                public int getTeamUserRole() {
                    return teamUserRole;
                }

                public String getUserName() {
                    return userName;
                }
            }
        }
    }
}
