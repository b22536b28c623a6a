package com.org.weiyilewen.model;

import java.util.List;

public class V2RegionBean {
    private Long id;
    private List<V2RegionBean> children;
    private String title;

    public Long getId() {
        return id;
    }

    public List<V2RegionBean> getChildren() {
        return children;
    }

    public String getTitle() {
        return title;
    }
}
