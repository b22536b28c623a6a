/*
 * Reorders the group list by vertical drag only. A drag starts from the adapter's sort handle, not
 * from a long press. Each step of a drag swaps two neighbouring rows through onMove and swapData.
 * While a row is held it is drawn white and scaled to 105%. clearView restores the row and reports
 * to OnDragCompleteListener.
 */
package com.org.weiyilewen.module.groupmanagement;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;

public class DragItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private GroupManagementAdapter mAdapter;
    private OnDragCompleteListener mDragCompleteListener;
    /**
     * Both values are overwritten on every onMove step, so at drag end they hold the last single
     * swap, not the positions where the drag began and ended.
     */
    int fromPos=0;
    int toPos=0;


    public DragItemTouchHelperCallback(GroupManagementAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnDragCompleteListener(OnDragCompleteListener listener) {
        this.mDragCompleteListener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {


        // Swipe flags are 0, so rows can only be moved up or down, never swiped away.
        final int DRAG_FLAGS = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

        return makeMovementFlags(DRAG_FLAGS, 0);
    }

    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {


         fromPos= viewHolder.getAdapterPosition();
         toPos = target.getAdapterPosition();

        // Rejects -1 (the holder is no longer bound) and positions past the end, so swapData only
        // receives valid indexes.
        if (fromPos < 0 || toPos < 0 || fromPos >= mAdapter.getItemCount() || toPos >= mAdapter.getItemCount()) {
            return false;
        }

        mAdapter.swapData(fromPos, toPos); // change positions in your adapter
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // Only the start of a drag is styled here; clearView undoes the styling when the row
        // settles.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.white));
            viewHolder.itemView.setScaleX(1.05f);
            viewHolder.itemView.setScaleY(1.05f);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        mDragCompleteListener.onStop(fromPos,toPos);
        System.out.println("拖动结束");
    }

    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    public interface OnDragCompleteListener {
        void onStop(int f,int t);
    }
}
