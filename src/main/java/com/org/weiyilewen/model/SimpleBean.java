/*
 * A type and name pair given at construction, plus a checked flag that callers set later; checked
 * starts false.
 */
package com.org.weiyilewen.model;

public class SimpleBean {
    private boolean checked;
    private String type;
    private String name;

    public SimpleBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
