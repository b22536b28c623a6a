package com.org.weiyilewen.module.home.channel.helper;

/**
 * 接口OnItemMoveListener,onItemMove用来移动Item交换位置。
 */
public interface OnItemMoveListener {

    /**
     * item拖拽回调
     *
     * @param fromPosition 从哪个位置开始
     * @param toPosition   要拖动到哪个位置
     */
    void onItemMove(int fromPosition, int toPosition);
}
