/*
 * Sets the drag rules for the channel grid. Items are never swiped; they can be dragged in four
 * directions on grid layouts, or only up and down otherwise. A move is accepted only between
 * holders of the same view type and onto an editable channel, and each accepted move is passed to
 * the adapter through OnItemMoveListener. The start and end of a drag are forwarded to view
 * holders that implement OnDragVHListener.
 */
package com.org.weiyilewen.module.home.channel.helper;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.org.weiyilewen.module.adapter.ChannelAdapter;

/**
 * 订阅频道事件处理
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, a drag begins only when ItemTouchHelper.startDrag is
        // called for a holder.
        return false;
    }

    /**
     * 设置可拖拽的方向：网格布局可上下左右拖拽，其他布局只能上下拖拽；不可滑动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags = 0;
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, matching isItemViewSwipeEnabled returning false.
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 当Item拖拽的时候被调用
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder target) {
        // Refuses moves between view types, so a cell never lands on a row of a different type.
        if (srcHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter must be a ChannelAdapter, because this cast comes before the
        // OnItemMoveListener check.
        ChannelAdapter channelAdapter = (ChannelAdapter) recyclerView.getAdapter();
        Log.i("item_call_back", "target.getAdapterPosition() == " + target.getAdapterPosition());
        // The list index is the adapter position minus one. For example, a target at adapter
        // position 1 reads list entry 0, which ChannelActivity marks non-editable, so nothing can
        // be moved onto the first channel.
        if (!channelAdapter.getmMyChannelItems().get(target.getAdapterPosition() - 1).isCanEditCode()) {
            return false;
        }

        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            OnItemMoveListener mAdapter = (OnItemMoveListener) recyclerView.getAdapter();
            mAdapter.onItemMove(srcHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returns true even when the adapter does not implement OnItemMoveListener, in which case
        // no data moves.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * 当Item选中状态改变时被调用
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state notifies the holder through onItemSelected; the return to idle is
        // handled by clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof OnDragVHListener) {
                OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 当Item移动结束时被调用
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
            // Runs when the drag or its settle animation ends, before the base class resets the
            // view.
            itemViewHolder.onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
