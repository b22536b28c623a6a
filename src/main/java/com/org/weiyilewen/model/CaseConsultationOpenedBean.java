/*
 * One selectable level entry: level is its text, and select says whether it is currently chosen,
 * false until set.
 */
package com.org.weiyilewen.model;

public class CaseConsultationOpenedBean {
    private String level;
    private boolean select;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
