package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/**
 * A service package a doctor can send into a chat; select marks the one picked in the sheet.
 */
public class ServicePackageResultBean implements Serializable {
    private String id;
    private String packageName;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
