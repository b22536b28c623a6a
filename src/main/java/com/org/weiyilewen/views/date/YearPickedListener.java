package com.org.weiyilewen.views.date;

/**
 * <p>Discription:年份选择监听
 */

public interface YearPickedListener {
    /**
     * 选择完成
     */
    void onDatePicked(Object year);
}
