/*
 * A hospital department: its name and String id, both filled by reflection.
 */
package com.org.weiyilewen.model;

public class V2HospitalDeptBean {
    private String departmentName;
    private String id;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getId() {
        return id;
    }
}
