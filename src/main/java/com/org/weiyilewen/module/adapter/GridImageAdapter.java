/*
 * Backs a grid for picking and showing local media with PictureSelector. It holds its own list of
 * selected LocalMedia and, while fewer than selectMax items are held, appends one extra add cell
 * after the last item. The add cell's image forwards taps to OnItemClickListener.openPicture. Each
 * media cell shows a delete icon, a duration label for video or audio, and a Glide thumbnail or
 * audio placeholder. The state, changeState and imageState fields, set by callers, decide whether
 * the add image and delete icons appear and which layout and camera icon are used.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.listener.OnItemLongClickListener;
import com.org.weiyilewen.utils.screen.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * State 2 or 4 together with changeState 1 hides the add image and every delete icon. Any
     * other combination shows them.
     */
    private int state;
    private int changeState;
    /**
     * imageState 1 selects the gv_filter_image_casess layout, and in states other than 2 or 4 it
     * also selects the camera add icon. Other values use gv_filter_image_case and the upload icon.
     * The layout choice is read when a holder is created, so a later change affects only holders
     * created afterwards.
     */
    private int imageState;

    private final LayoutInflater mInflater;
    /**
     * The constructor and setData add the given items into this list rather than keeping the
     * caller's list, so removals here do not shrink the caller's list.
     */
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * max select image size
     */
    private int selectMax = 9;

    /**
     * Item onClick Listener
     */
    private OnItemClickListener mItemClickListener;

    /**
     * Item view long click listener
     */
    private OnItemLongClickListener mItemLongClickListener;

    public GridImageAdapter(Context mContext, List<LocalMedia> list) {
        mInflater = LayoutInflater.from(mContext);
        this.list.addAll(list);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getChangeState() {
        return changeState;
    }

    public void setChangeState(int changeState) {
        this.changeState = changeState;
    }

    public int getImageState() {
        return imageState;
    }

    public void setImageState(int imageState) {
        this.imageState = imageState;
    }

    /**
     * Removes a media item and animates the removal. notifyItemRangeChanged then rebinds from the
     * index onward, so later cells and the add cell pick up their new positions. NO_POSITION and
     * out-of-range indexes are ignored.
     */
    public void delete(int index) {
        try {
            if (index != RecyclerView.NO_POSITION && list.size() > index) {
                list.remove(index);
                // 删除动画
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set Select Max
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Get Select Max
     */
    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Get Select Data
     */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Add Select Data
     */
    public void setData(List<LocalMedia> data) {
        // Appends rather than replaces: adding 2 items to an adapter holding 3 leaves 5. The full
        // refresh also recomputes whether the add cell is counted.
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * delete item
     */
    public void remove(int position) {
        // Only the upper bound is checked and no notify call is made, so the caller refreshes the
        // view itself.
        if (position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra add cell is counted while below the limit. With selectMax 9, 3 items give 4
        // cells with the add cell at position 3, while 9 items give 9 cells and no add cell.
        return this.list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (imageState == 1) {
            view = mInflater.inflate(R.layout.gv_filter_image_casess, parent, false);

        } else {
            view = mInflater.inflate(R.layout.gv_filter_image_case, parent, false);

        }

        return new ViewHolder(view);
    }

    /**
     * The add picture button is shown at the position right after the last selected image
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        System.out.println(state + "-------状态" + changeState);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            System.out.println(state + "-------状态111" + changeState);
            // In state 2 or 4 with changeState 1 the add image is GONE, so it cannot be tapped to
            // open the picker even though the cell is still counted.
            if (state == 2 || state == 4) {
                if (changeState == 1) {
                    holder.mImg.setVisibility(View.GONE);
                } else {
                    holder.mImg.setImageResource(R.mipmap.upload_work_photo_btn);

                    holder.mImg.setVisibility(View.VISIBLE);
                }

            } else {
                if (imageState == 1) {
                    holder.mImg.setImageResource(R.mipmap.paizhao);
                    holder.mImg.setVisibility(View.VISIBLE);
                } else {
                    holder.mImg.setImageResource(R.mipmap.upload_work_photo_btn);
                    holder.mImg.setVisibility(View.VISIBLE);
                }
            }
            holder.mImg.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.openPicture();
                }
            });


            // The add cell never offers delete, and INVISIBLE keeps the icon's layout space.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            System.out.println(state + "-------状态22222" + changeState);
            // In state 2 or 4 the delete icon is shown only when changeState is not 1; otherwise
            // it is hidden.
            if (state == 2 || state == 4) {
                if (changeState != 1) {
                    holder.mIvDel.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvDel.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.mIvDel.setVisibility(View.VISIBLE);
            }

            holder.mIvDel.setOnClickListener(v -> {
                // The position is read at click time, not captured at bind, because earlier
                // removals shift cells. The listener is then told with position -1 and null media.
                int index = holder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    // 删除动画
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());

                    if (mItemClickListener != null) {
                        mItemClickListener.removeItemClick(v, -1, null);
                    }
                }

            });

            LocalMedia media = list.get(position);
            int mimeType = media.getChooseModel();
            String path = media.getAvailablePath();
            long duration = media.getDuration();
            // The label shows for video mime types. Audio is detected by its choose model, which
            // forces the label on with the audio icon; every other item gets the video icon.
            holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (mimeType == SelectMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_audio, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            if (mimeType == SelectMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.ps_audio_placeholder);
                System.out.println("就西欧挂");
            } else {
                System.out.println("就西欧挂11" + path);
                RequestOptions options = new RequestOptions()
                        .transform( new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(4)));
                // A content URI is loaded as a Uri only when the media was neither cut nor
                // compressed. Otherwise the path string goes to Glide as is.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path).centerCrop()
                        .placeholder(R.color.gray_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options)
                        .into(holder.mImg);
            }
            // Click and long-click are attached only if the listener was set before this bind, so
            // setting one later takes effect at the next rebind.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                });
            }
        }
    }

    /**
     * set add image click listener
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * set image long press listener
     */
    public void setItemLongClickListener(OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.fiv);
            mIvDel = itemView.findViewById(R.id.iv_del);
            tvDuration = itemView.findViewById(R.id.tv_duration);
        }
    }

    /**
     * openPicture fires from the add cell, removeItemClick after a delete-icon removal, and
     * onItemClick on a media cell tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void removeItemClick(View v, int position, LocalMedia media);

        void openPicture();
    }


}
