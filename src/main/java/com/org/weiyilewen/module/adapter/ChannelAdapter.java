/*
 * Shows and edits two channel lists that belong to the caller. The constructor keeps the given
 * lists themselves, and every move edits them in place, so the caller sees the new order without
 * copying anything back. getItemViewType maps each adapter position to a list, and tap and
 * long-press handlers re-read the holder's current position before they act. The supplied
 * ItemTouchHelper drives drags, and row moves arrive through onItemMove. Edit mode and canRefresh
 * exist only inside this adapter and start false for every new instance.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ChannelEntity;
import com.org.weiyilewen.module.home.channel.helper.OnDragVHListener;
import com.org.weiyilewen.module.home.channel.helper.OnItemMoveListener;

import java.util.List;

/**
 * The channel editor: a header, my channels, a second header, then the other channels. Position
 * 0 is the first header, so my channel i sits at position i + 1.
 * Outside edit mode a tap on my channel opens it. The header's edit button switches edit mode: a
 * tap on my channel then moves it to the others, and a long press starts a drag through the
 * helper. A tap on another channel always adds it to mine. A channel that is not editable (the
 * first one) never moves. isCanRefresh tells whether my channels changed.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    /**
     * getItemViewType returns one of these for each position. onCreateViewHolder puts the two
     * header types on one layout and the two channel types on another.
     */
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    private final LayoutInflater mInflater;
    private final ItemTouchHelper mItemTouchHelper;
    /**
     * The caller's list itself, not a copy; every move changes it directly.
     */
    private final List<V2ChannelEntity> mMyChannelItems;
    private final List<V2ChannelEntity> mOtherChannelItems;
    /**
     * The header button toggles it, and a long press switches it on. It only affects binding, so
     * each change is followed by a full rebind.
     */
    private boolean isEditMode;
    /**
     * Set to true by any add, remove or reorder of my channels and never reset. It stays true even
     * if the user later restores the original order.
     */
    private boolean canRefresh;
    /**
     * Optional; while it is null, a tap on my channel outside edit mode does nothing.
     */
    private OnMyChannelItemClickListener mChannelItemClickListener;

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<V2ChannelEntity> mMyChannelItems, List<V2ChannelEntity> mOtherChannelItems) {
        this.mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = helper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
    }

    public List<V2ChannelEntity> getmMyChannelItems() {
        return mMyChannelItems;
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is also <= size, so the header test must come first. With 3 of my channels, 0
        // is the header, 1 to 3 are mine, 4 is the second header and 5 and up are others. With
        // none of mine, the second header sits at 1.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_HEADER;
        } else if (position <= mMyChannelItems.size()) {
            return TYPE_MY;
        } else {
            return TYPE_OTHER;
        }
    }

    @Override
    public int getItemCount() {
        // Two headers plus both lists.
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The bind step tells the two headers, and the two kinds of channel, apart by position.
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
            return new HeaderViewHolder(mInflater.inflate(R.layout.adapter_channel_header, parent, false));
        }
        return new ChannelViewHolder(mInflater.inflate(R.layout.adapter_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_MY_HEADER) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            // The title and the button text follow isEditMode, so the full rebind after a toggle
            // is what updates them.
            header.tv_channel_title.setText(isEditMode ? "我的频道 (拖拽排序)" : "我的频道 (点击进入)");
            header.tv_channel_edit.setVisibility(View.VISIBLE);
            header.tv_channel_edit.setText(isEditMode ? "完成" : "编辑");
            // The listener is replaced on every bind. It flips edit mode and rebinds everything,
            // because every row's delete marker depends on the flag.
            header.tv_channel_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEditMode = !isEditMode;
                    notifyDataSetChanged();
                }
            });
        } else if (viewType == TYPE_OTHER_HEADER) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            header.tv_channel_title.setText("频道推荐 (点击添加)");
            // The shared header layout contains the edit button, which only the first header uses,
            // so it is hidden here.
            header.tv_channel_edit.setVisibility(View.GONE);
        } else if (viewType == TYPE_MY) {
            final ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
            // Position 1 holds my channel 0, hence the minus one.
            V2ChannelEntity entity = mMyChannelItems.get(position - 1);
            channelHolder.tv_channel_name.setText(entity.getChannelName());
            // The marker appears only in edit mode and only on editable channels, matching the
            // check in moveMyToOther.
            channelHolder.iv_channel_delete.setVisibility(isEditMode && entity.isCanEditCode() ? View.VISIBLE : View.GONE);
            channelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read at tap time because moves shift rows without rebinding
                    // them. A position of NO_POSITION (-1) gives -2, which the range check
                    // rejects.
                    int myIndex = channelHolder.getAdapterPosition() - 1;
                    if (myIndex < 0 || myIndex >= mMyChannelItems.size()) {
                        return;
                    }
                    // The listener receives the index into my list, not the adapter position.
                    if (isEditMode) {
                        moveMyToOther(myIndex);
                    } else if (mChannelItemClickListener != null) {
                        mChannelItemClickListener.onItemClick(v, myIndex);
                    }
                }
            });
            channelHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int myIndex = channelHolder.getAdapterPosition() - 1;
                    // For a fixed channel the handler returns false, so the press is left
                    // unhandled and no drag starts.
                    if (myIndex < 0 || myIndex >= mMyChannelItems.size() || !mMyChannelItems.get(myIndex).isCanEditCode()) {
                        return false;
                    }
                    // A long press outside edit mode turns edit mode on first, so the delete
                    // markers appear as the drag begins.
                    if (!isEditMode) {
                        isEditMode = true;
                        notifyDataSetChanged();
                    }
                    // The drag starts by hand here; from this point the helper moves the row as
                    // the finger moves.
                    mItemTouchHelper.startDrag(channelHolder);
                    return true;
                }
            });
        } else {
            final ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
            // Other channels start after both headers and all of mine: with 3 of mine, position 5
            // is other channel 0 (5 - 3 - 2).
            V2ChannelEntity entity = mOtherChannelItems.get(position - mMyChannelItems.size() - 2);
            channelHolder.tv_channel_name.setText(entity.getChannelName());
            channelHolder.iv_channel_delete.setVisibility(View.GONE);
            // Other channels are not draggable, so the row gets no long-press handler.
            channelHolder.itemView.setOnLongClickListener(null);
            channelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, for the same reason as in my rows: the size of my list may
                    // have changed since binding.
                    int otherIndex = channelHolder.getAdapterPosition() - mMyChannelItems.size() - 2;
                    if (otherIndex >= 0 && otherIndex < mOtherChannelItems.size()) {
                        moveOtherToMy(otherIndex);
                    }
                }
            });
        }
    }

    /**
     * Moves my channel at myIndex to the front of the other channels. The row changes its view
     * type, so the whole list is rebound.
     */
    private void moveMyToOther(int myIndex) {
        // The check is repeated here because the tap handler calls this for any of my channels in
        // edit mode.
        if (!mMyChannelItems.get(myIndex).isCanEditCode()) {
            return;
        }
        // Inserted at index 0 of the others, so the channel shows right after the second header.
        mOtherChannelItems.add(0, mMyChannelItems.remove(myIndex));
        canRefresh = true;
        notifyDataSetChanged();
    }

    /**
     * Moves the other channel at otherIndex to the end of my channels.
     */
    private void moveOtherToMy(int otherIndex) {
        // Appended to mine, so with 3 of mine it becomes my channel 3 at position 4, and the
        // second header moves to position 5.
        mMyChannelItems.add(mOtherChannelItems.remove(otherIndex));
        canRefresh = true;
        notifyDataSetChanged();
    }

    /**
     * Receives adapter positions, so both are shifted by one. Moving 2 to 4 with [A,B,C,D] removes
     * B and reinserts it at index 3, which gives [A,C,D,B].
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions are my channels; the drag callback refuses moves onto a fixed channel.
        mMyChannelItems.add(toPosition - 1, mMyChannelItems.remove(fromPosition - 1));
        canRefresh = true;
        // Only this one step is reported instead of rebinding everything, which keeps the dragged
        // holder in place while the finger moves.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Holder for both header rows; its views are looked up once, at creation.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tv_channel_title;
        TextView tv_channel_edit;

        HeaderViewHolder(View view) {
            super(view);
            tv_channel_title = view.findViewById(R.id.tv_channel_title);
            tv_channel_edit = view.findViewById(R.id.tv_channel_edit);
        }
    }

    /**
     * Holder for channel rows; its two drag callbacks enlarge the row while it is dragged and
     * restore it afterwards.
     */
    private static class ChannelViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        TextView tv_channel_name;
        View iv_channel_delete;

        ChannelViewHolder(View view) {
            super(view);
            tv_channel_name = view.findViewById(R.id.tv_channel_name);
            iv_channel_delete = view.findViewById(R.id.iv_channel_delete);
        }

        @Override
        public void onItemSelected() {
            // A scale of 1.1 shows a 100 px chip at 110 px; onItemFinish sets the scale back to 1.
            itemView.setScaleX(1.1f);
            itemView.setScaleY(1.1f);
        }

        @Override
        public void onItemFinish() {
            itemView.setScaleX(1f);
            itemView.setScaleY(1f);
        }
    }

    /**
     * position is an index into my channel list, as computed in the tap handler.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }
}
