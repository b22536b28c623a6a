/*
 * A region tree node: each node has an id, a title and child nodes of this same type.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2RegionBean {
    private long id;
    private List<V2RegionBean> children;
    private String title;

    public long getId() {
        return id;
    }

    public List<V2RegionBean> getChildren() {
        return children;
    }

    public String getTitle() {
        return title;
    }
}
