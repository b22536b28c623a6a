/*
 * Callbacks for a paged list: setup is finished, a page is released in a scroll direction, and a
 * page is selected.
 */
package com.org.weiyilewen.module.home.video.detail;

public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放
     *
     * @param isNext   上拉还是下拉
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中
     */
    void onPageSelected(int position, boolean isBottom);
}
