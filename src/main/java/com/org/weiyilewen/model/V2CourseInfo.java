/*
 * One course as listed and shown in detail: cover images, title, price, chapter list, teachers and
 * content, filled by reflection. isCollect, checked and editMode are the only fields with setters,
 * so callers flip them in place, for example when selecting courses in a list.
 */
package com.org.weiyilewen.model;

import java.math.BigDecimal;
import java.util.List;

public class V2CourseInfo {
    /**
     * Read through getIsCollect, not isCollect; false when absent.
     */
    private boolean isCollect;
    /**
     * Null when the answer sends no chapters; callers must check before iterating.
     */
    private List<V2ChapterInfo> chapterList;
    private String cover;
    private String title;
    private String id;
    /**
     * An exact decimal, so prices are not rounded as a double would round them; null when absent.
     */
    private BigDecimal price;
    private String subTitle;
    private String verticalCover;
    /**
     * Both flags have setters and are changed per item; setting one does not touch the other.
     */
    private boolean checked;
    private List<V2DoctorInfo> teacherVoList;
    private String content;
    private boolean editMode;

    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public List<V2ChapterInfo> getChapterList() {
        return chapterList;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getid() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getVerticalCover() {
        return verticalCover;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<V2DoctorInfo> getTeacherVoList() {
        return teacherVoList;
    }

    public String getContent() {
        return content;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
