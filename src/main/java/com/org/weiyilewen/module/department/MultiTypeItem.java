/*
 * Builds a list item of some display type from a map holding "type", "title" and "imageUrl"
 * values, and exposes that type through MultiItemEntity so multi-type adapters can choose a
 * layout.
 */
package com.org.weiyilewen.module.department;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Map;

public class MultiTypeItem implements MultiItemEntity {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    private int itemType;
    private String title;
    private String imageUrl;

    public MultiTypeItem(Map<String, ?> entry1) {
        // The type's text must parse as an int, so "2" gives 2. A missing "type" key throws
        // NullPointerException, and text such as "2.0" throws NumberFormatException. A missing
        // title or imageUrl becomes an empty string.
        this.itemType = Integer.parseInt(entry1.get("type").toString());
        this.title = entry1.get("title") != null ? entry1.get("title").toString() : "";
        this.imageUrl = entry1.get("imageUrl") != null ? entry1.get("imageUrl").toString() : "";
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
