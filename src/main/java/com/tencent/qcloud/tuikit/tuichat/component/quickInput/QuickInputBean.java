package com.tencent.qcloud.tuikit.tuichat.component.quickInput;

/**
 * One quick reply in the quick-input list. Posted on EventBus to save it: type 1 adds (id "-1"),
 * 2 edits, 3 deletes.
 */
public class QuickInputBean {
    private String id;
    private String content;
    private int type;
    private boolean editMode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
