/*
 * A hospital entry with a selected flag for picking from a list; apart from the lone
 * getHospitalName, every field also has a setter.
 */
package com.org.weiyilewen.model;

public class V2HospitalDataBean {
    private String hospitalName;
    private long id;
    /**
     * False until set; changing it on one entry does not clear the others.
     */
    private boolean selected;
    /**
     * Written through setHospitalId only; no getter reads it back, and it is distinct from id.
     */
    private long hospitalId;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }
}
