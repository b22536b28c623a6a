/*
 * Holds a circle post: text content, a list of BBSImgBean pictures, and the id and name of its
 * topic tag and its circle tag. It implements MultiItemEntity, so a BaseRecyclerViewAdapterHelper
 * multi-type adapter can pick a layout from getItemType.
 */
package com.org.weiyilewen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SpBBSBean implements MultiItemEntity {

    //圈子内容
    private String content;
    //图片地址
    private List<BBSImgBean> pic;
    //话题id
    private String topicTagId;
    //话题名
    private String topicTagName;
    //圈子id
    private String circleTagId;
    //圈子名
    private String circleTagName;
    /**
     * itemType defaults to 0, so every instance maps to the type-0 layout until setItemType is
     * called.
     */
    private int itemType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up in this bean; it
     * is null until setPic runs.
     */
    public List<BBSImgBean> getPic() {
        return pic;
    }

    public void setPic(List<BBSImgBean> pic) {
        this.pic = pic;
    }

    public String getTopicTagId() {
        return topicTagId;
    }

    public void setTopicTagId(String topicTagId) {
        this.topicTagId = topicTagId;
    }

    public String getTopicTagName() {
        return topicTagName;
    }

    public void setTopicTagName(String topicTagName) {
        this.topicTagName = topicTagName;
    }

    public String getCircleTagId() {
        return circleTagId;
    }

    public void setCircleTagId(String circleTagId) {
        this.circleTagId = circleTagId;
    }

    public String getCircleTagName() {
        return circleTagName;
    }

    public void setCircleTagName(String circleTagName) {
        this.circleTagName = circleTagName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
