/*
 * Holds one team member, not a list: a record id, the member's user id and an int role.
 * CreateTeamPresenter sends lists of these inside the add-team and update-team JSON bodies.
 */
package com.org.weiyilewen.module.team.bean;

public class TeamMemberVOList {

    private String id;
    private String teamUserId;
    /**
     * A primitive int, so an unset role is sent as 0.
     */
    private int teamUserRole;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamUserId() {
        return teamUserId;
    }

    public void setTeamUserId(String teamUserId) {
        this.teamUserId = teamUserId;
    }

    public int getTeamUserRole() {
        return teamUserRole;
    }

    public void setTeamUserRole(int teamUserRole) {
        this.teamUserRole = teamUserRole;
    }
}
