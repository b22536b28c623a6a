/*
 * Binds V2CommonBean.DataDTO entries into adapter_new_video cards with load-more paging. A full
 * bind loads the cover, title, deleted tag, author name and praise. A non-empty payload list,
 * whatever it holds, sends the bind through setPraise alone, so only the like icon and count
 * change. Praise is read from the nested post info, not from the wrapper item.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2PostInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

/**
 * Collected videos in a two-column grid: cover, title, author and praise count. A post deleted by
 * its author (isDeleted 1) shows the tv_revoke tag. A "notify" payload rebinds only the praise.
 */
public class NewVideoAdapter extends BaseQuickAdapter<V2CommonBean.DataDTO, BaseViewHolder> implements LoadMoreModule {

    public NewVideoAdapter(Context context, List<V2CommonBean.DataDTO> data, String whereCome) {
        super(R.layout.adapter_new_video, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, V2CommonBean.DataDTO item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        // Empty payloads mean a first bind or a plain notify, and both need the whole card.
        if (payloads.isEmpty()) {
            convert(holder, item);
        } else {
            setPraise(holder, item.getPostInfo());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CommonBean.DataDTO item) {
        V2PostInfo postInfo = item.getPostInfo();
        V2DoctorInfo doctorInfo = item.getDoctorInfo();
        // The vertical cover suits the grid cell; the first of the plain covers is the fallback.
        String cover = !TextUtils.isEmpty(postInfo.getVerticalCover()) ? postInfo.getVerticalCover() : postInfo.getCover();
        if (!TextUtils.isEmpty(cover)) {
            // Only the first comma-separated URL is loaded, e.g. "v1.jpg,v2.jpg" gives "v1.jpg";
            // an empty or null cover shows the default image.
            AppImageLoader.RoundImage(cover.split(",")[0], (ImageView) holder.getView(R.id.iv_cover), 4);
        } else {
            AppImageLoader.RoundImage(Integer.valueOf(R.mipmap.icon_default), (ImageView) holder.getView(R.id.iv_cover), 4);
        }
        holder.setText(R.id.tv_title, postInfo.getTitle());
        holder.setGone(R.id.tv_revoke, postInfo.getIsDeleted() != 1);
        // A missing doctor still sets an empty name, so a recycled card drops the previous author.
        holder.setText(R.id.tv_user_name, doctorInfo != null ? doctorInfo.getRealName() : "");
        setPraise(holder, postInfo);
    }

    private void setPraise(BaseViewHolder holder, V2PostInfo postInfo) {
        // The count is shown as the raw number, e.g. 12 becomes "12", with no abbreviation.
        holder.setImageResource(R.id.iv_zan, postInfo.isPraise() ? R.mipmap.icon_favor_select : R.mipmap.icon_favor);
        holder.setText(R.id.tv_zan_num, String.valueOf(postInfo.getPraiseNum()));
    }
}
