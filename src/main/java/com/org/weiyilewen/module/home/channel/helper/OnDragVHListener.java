package com.org.weiyilewen.module.home.channel.helper;

/**
 * 接口OnDragVHListener,在拖拽和左右滑动item的时候进行对应的状态改变。
 */
public interface OnDragVHListener {


    /**
     * Item被选中时候回调
     */
    void onItemSelected();

    /**
     * Item拖拽结束后回调
     */
    void onItemFinish();

}
