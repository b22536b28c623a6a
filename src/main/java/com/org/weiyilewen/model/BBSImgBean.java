/*
 * One image entry of a forum post for a multi-type list adapter, which reads getItemType to choose
 * the layout for each row; itemType is 0 until setItemType runs.
 */
package com.org.weiyilewen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BBSImgBean implements MultiItemEntity {
    private int itemType;
    private String img;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
