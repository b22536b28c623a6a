/*
 * Mirrors a reply whose data is a list of teams, each with an id, a name, an avatar, a team number
 * kept as a string, and two int codes for the user's role in the team and the team's status.
 * Getters only: absent strings read as null and absent ints as 0.
 */
package com.org.weiyilewen.module.team.bean;

import java.util.List;

public class CaseTeamBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int teamUserRole;
        private String id;
        private String teamName;
        private String teamAvatar;
        private String teamNumber;
        private int teamStatus;

        public int getTeamUserRole() {
            return teamUserRole;
        }

        public String getId() {
            return id;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamAvatar() {
            return teamAvatar;
        }

        public String getTeamNumber() {
            return teamNumber;
        }

        public int getTeamStatus() {
            return teamStatus;
        }
    }
}
