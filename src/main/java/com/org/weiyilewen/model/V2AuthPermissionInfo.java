/*
 * A permission tree in which each node holds its children as more V2AuthPermissionInfo nodes, so
 * callers walk it recursively. hasChildren is its own flag, not computed from children. Callers
 * can change only hasPer and id, for example while marking granted nodes.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2AuthPermissionInfo {
    /**
     * null at leaves unless the response gives an empty list, so check it before recursing.
     */
    private List<V2AuthPermissionInfo> children;
    private boolean hasPer;
    private boolean hasChildren;
    private String permissionName;
    private String id;

    public List<V2AuthPermissionInfo> getChildren() {
        return children;
    }

    public boolean isHasPer() {
        return hasPer;
    }

    public void setHasPer(boolean hasPer) {
        this.hasPer = hasPer;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
