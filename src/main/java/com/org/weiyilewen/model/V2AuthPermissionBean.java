/*
 * Holds the permission list for one user under one maId. The two ids are primitive longs that read
 * 0 when unset, while permissionList is null, not empty, until setPermissionList is called.
 */
package com.org.weiyilewen.model;

import java.io.Serializable;
import java.util.List;

public class V2AuthPermissionBean implements Serializable {
    private long maId;
    private List<V2AuthPermissionInfo> permissionList;
    private long userId;

    public List<V2AuthPermissionInfo> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<V2AuthPermissionInfo> permissionList) {
        this.permissionList = permissionList;
    }

    public long getMaId() {
        return maId;
    }

    public void setMaId(long maId) {
        this.maId = maId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
