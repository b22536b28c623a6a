/*
 * Flat, mutable record for one person on a team being built: role, state and agreement codes,
 * position strings, ids, name, department, icon and type. Unlike the reply beans around it, every
 * field has a setter, so client code can build or change it as well as parse it; no setter checks
 * its value.
 */
package com.org.weiyilewen.module.team.bean;

public class CreateTeamBean {
    /**
     * Unlike every other field, this name is in snake case, and getter and setter keep that form.
     */
    private int team_user_role;
    private int state;
    private int isAgree;
    /**
     * position and myPositions are separate free-form strings; nothing here keeps them in step.
     */
    private String position;
    private String teamUserId;
    private int userType;
    private String name;
    private String departmentName;
    private String icon;
    private String myPositions;
    /**
     * isApplyed, isAgree and state are bare ints; any value is stored as given and 0 is the
     * default.
     */
    private int isApplyed;
    private String id;
    private int isCread;
    private String phone;

    public int getTeam_user_role() {
        return team_user_role;
    }

    public void setTeam_user_role(int team_user_role) {
        this.team_user_role = team_user_role;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTeamUserId() {
        return teamUserId;
    }

    public void setTeamUserId(String teamUserId) {
        this.teamUserId = teamUserId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMyPositions() {
        return myPositions;
    }

    public void setMyPositions(String myPositions) {
        this.myPositions = myPositions;
    }

    public int getIsApplyed() {
        return isApplyed;
    }

    public void setIsApplyed(int isApplyed) {
        this.isApplyed = isApplyed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * isCread and phone have setters but no getters, so once set they can't be read back through
     * this class.
     */
    public void setIsCread(int isCread) {
        this.isCread = isCread;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
