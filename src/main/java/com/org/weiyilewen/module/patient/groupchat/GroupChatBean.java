/*
 * Holds a list of teams. Each team has an id, a name, a settable boolean state and a list of group
 * chats, each with name, avatar, id and member count. Only the state flag can be changed after the
 * bean is built.
 */
package com.org.weiyilewen.module.patient.groupchat;

import java.util.List;

public class GroupChatBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * No initial value, unlike GroupBean's friendList, so this stays null unless filled.
         */
        private List<PatientApplyTeamListDTO> patientApplyTeamList;
        /**
         * Starts false; setState lets callers change it.
         */
        private boolean state;
        private String id;
        private String teamName;

        public List<PatientApplyTeamListDTO> getPatientApplyTeamList() {
            return patientApplyTeamList;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getId() {
            return id;
        }

        public String getTeamName() {
            return teamName;
        }

        public static class PatientApplyTeamListDTO {
            private String groupName;
            private String groupAvatar;
            private String groupId;
            /**
             * The member count is text, so callers must parse it before doing arithmetic.
             */
            private String userCount;

            public String getGroupName() {
                return groupName;
            }

            public String getGroupAvatar() {
                return groupAvatar;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getUserCount() {
                return userCount;
            }
        }
    }
}
