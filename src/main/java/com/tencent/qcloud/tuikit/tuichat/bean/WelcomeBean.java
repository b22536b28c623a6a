package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * EventBus event telling the quick-reply view that the saved replies changed, and whether it is in
 * edit mode.
 */
public class WelcomeBean {
    private boolean editMode;

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
