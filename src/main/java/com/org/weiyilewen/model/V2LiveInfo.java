/*
 * One live session in a list, filled by reflection, with setters only for privacy, audit status
 * and the two list flags.
 */
package com.org.weiyilewen.model;

public class V2LiveInfo {
    /**
     * Both are ints, so absence and 0 read the same; their setters let a caller record a change in
     * place.
     */
    private int isPrivate;
    private int auditStatus;
    private long id;
    /**
     * Checked and editMode are changed per item through their setters and default to false.
     */
    private boolean checked;
    /**
     * A long here, while V2LiveStatusBean keeps its postId as a String.
     */
    private long postId;
    private boolean editMode;
    private String fileCover;
    private String liveTimePeriod;
    private String roomName;

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public long getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getPostId() {
        return postId;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public String getFileCover() {
        return fileCover;
    }

    public String getLiveTimePeriod() {
        return liveTimePeriod;
    }

    public String getRoomName() {
        return roomName;
    }
}
