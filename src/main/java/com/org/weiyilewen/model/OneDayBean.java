/*
 * One day's time slots: key names the day, checked says whether it is selected, and am and pm hold
 * StartEndTimeBean ranges.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class OneDayBean {
    private String key;
    private boolean checked;
    private List<StartEndTimeBean> am;
    private List<StartEndTimeBean> pm;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The lists have no setters; callers change slots by editing the items of the list they get
     * back.
     */
    public List<StartEndTimeBean> getAm() {
        return am;
    }

    public List<StartEndTimeBean> getPm() {
        return pm;
    }
}
