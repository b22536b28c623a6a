package com.org.weiyilewen.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Returns void, so an implementation cannot mark the long press as consumed.
 */
public interface OnItemLongClickListener {

    /**
     * 列表条目长按事件
     * @param holder
     * @param position
     * @param view
     */
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View view);
}
