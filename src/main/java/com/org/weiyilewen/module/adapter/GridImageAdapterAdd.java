/*
 * Shows a grid of picked media thumbnails followed by one trailing add tile while fewer than
 * selectMax entries are held. getItemCount adds the extra slot, getItemViewType marks the slot at
 * index list.size() as the add tile, and onBindViewHolder shows either the camera frame or the
 * thumbnail frame inside one shared item layout. Tapping the add tile calls AddPicClickListener,
 * and a thumbnail's delete icon removes that entry from the held list and notifies the
 * RecyclerView. setList stores the caller's list reference, so the caller and the adapter work on
 * the same list.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnItemClickListener;
import com.org.weiyilewen.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapterAdd extends RecyclerView.Adapter<GridImageAdapterAdd.ViewHolder> {
    /**
     * View type ids returned by getItemViewType: TYPE_CAMERA marks the add tile and TYPE_PICTURE
     * marks a media thumbnail.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    private final AddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Number of media entries at which the add tile disappears; defaults to 5 until setSelectMax
     * changes it.
     */
    private int selectMax = 5;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapterAdd(Context context, AddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Removes the entry only when the index is below the list size; larger indices are ignored.
     */
    public void remove(int i) {
        if (list != null && i < list.size()) {
            list.remove(i);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 5, three entries give 4 rows (the last is the add tile), while
        // five entries give 5 rows and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; binding decides which of its two frames is
        // visible.
        View view = mInflater.inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        // The add tile sits one past the last media entry; when the list is full, getItemCount
        // stops at list.size(), so no position ever matches.
        return position == list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            holder.fl_camera.setVisibility(View.VISIBLE);
            holder.fl_fiv.setVisibility(View.GONE);
            holder.fl_camera.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            holder.fl_camera.setVisibility(View.GONE);
            holder.fl_fiv.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                // Reads the holder's position at click time instead of the bound position, because
                // earlier removals shift the rows after them.
                int index = holder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the rows from the removed index onward so that shifted rows pick up
                    // their new positions.
                    notifyItemRangeChanged(index, list.size());
                }
            });
            // Loads the entry's path into the cell, cropped to fill it, with a gray placeholder
            // shown while loading.
            Glide.with(holder.itemView.getContext())
                    .load(list.get(position).getPath())
                    .centerCrop()
                    .placeholder(R.color.gray_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.mImg);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Callback fired when the add tile is tapped.
     */
    public interface AddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Holds the views that are looked up once for each inflated item view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, mIvDel, iv_video;
        FrameLayout fl_camera, fl_fiv;

        public ViewHolder(View view) {
            super(view);

            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            fl_camera = view.findViewById(R.id.fl_camera);
            fl_fiv = view.findViewById(R.id.fl_fiv);

        }
    }

}
