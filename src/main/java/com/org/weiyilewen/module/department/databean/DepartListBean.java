/*
 * Row model for a multi-type list: getItemType returns itemType, which the library's multi-item
 * adapters use to pick the row layout; key and itemType are set from outside, the user fields are
 * only read.
 */
package com.org.weiyilewen.module.department.databean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DepartListBean implements MultiItemEntity {
    private String key;
    private int itemType;
    private String avatar;
    private String realName;
    private int userType;
    private String userId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns whatever setItemType stored, 0 by default, so a row never set maps to type 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealName() {
        return realName;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserId() {
        return userId;
    }
}
