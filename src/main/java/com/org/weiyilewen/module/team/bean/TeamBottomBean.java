/*
 * Plain mutable holder with no logic: three int image values for the selected, unselected and
 * disabled looks, an int state, role and message strings, a group-leader state string, and an int
 * team role. Every field is set and read only through its getter and setter, and no setter checks
 * its input.
 */
package com.org.weiyilewen.module.team.bean;

public class TeamBottomBean {
    //空心图片
    private int selectedImg;
    //实心图片
    private int noSelectedImg;
    //不可用时的图片
    private int disableImg;
    /**
     * Starts at 0 until setState is called; any int is accepted.
     */
    private int state;
    private String role;
    private String message;
    private String groupLeaderState;//成为组长的状态

    public int getTeam_user_role() {
        return team_user_role;
    }

    public void setTeam_user_role(int team_user_role) {
        this.team_user_role = team_user_role;
    }

    /**
     * An ordinary instance field even though it is declared after its accessors; it reads 0 until
     * setTeam_user_role runs.
     */
    private int team_user_role;


    public int getSelectedImg() {
        return selectedImg;
    }

    public void setSelectedImg(int selectedImg) {
        this.selectedImg = selectedImg;
    }

    public int getNoSelectedImg() {
        return noSelectedImg;
    }

    public void setNoSelectedImg(int noSelectedImg) {
        this.noSelectedImg = noSelectedImg;
    }

    public int getDisableImg() {
        return disableImg;
    }

    public void setDisableImg(int disableImg) {
        this.disableImg = disableImg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGroupLeaderState() {
        return groupLeaderState;
    }

    public void setGroupLeaderState(String groupLeaderState) {
        this.groupLeaderState = groupLeaderState;
    }
}
