/*
 * Binds V2PostDetailInfo items into adapter_my_video cards, with paging from LoadMoreModule. A
 * full bind sets the cover, title, audit tag, visibility block and praise. A payload bind touches
 * only the praise views through setPraise, so the cover image is not loaded again. whereCome is
 * fixed at construction and decides whether the visibility block appears.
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
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

/**
 * My published videos, or my live replays ("live_MY"), in a two-column grid: cover, title, audit
 * tag (1 reviewing, 3 rejected) and praise count (ll_zan). Replays also show their visibility in
 * ll_live_status (isPrivate 1 is private), which the caller opens to change it. A "notify"
 * payload rebinds only the praise.
 */
public class MyVideoAdapter extends BaseQuickAdapter<V2PostDetailInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Compared with "live_MY" on each bind; null or any other value hides ll_live_status.
     */
    private String whereCome;

    public MyVideoAdapter(Context context, String whereCome, List<V2PostDetailInfo> data) {
        super(R.layout.adapter_my_video, data);
        this.whereCome = whereCome;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, V2PostDetailInfo item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        // Any non-empty payload list counts as a praise update, whatever the payload objects are.
        if (payloads.isEmpty()) {
            convert(holder, item);
        } else {
            setPraise(holder, item);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, V2PostDetailInfo item) {
        // A non-empty vertical cover wins, otherwise the plain cover is used. Several URLs come
        // comma-joined and only the first is shown, e.g. "a.jpg,b.jpg" loads "a.jpg".
        String cover = !TextUtils.isEmpty(item.getVerticalCover()) ? item.getVerticalCover() : item.getCover();
        if (!TextUtils.isEmpty(cover)) {
            AppImageLoader.RoundImage(cover.split(",")[0], (ImageView) holder.getView(R.id.iv_cover), 4);
        } else {
            AppImageLoader.RoundImage(Integer.valueOf(R.mipmap.icon_default), (ImageView) holder.getView(R.id.iv_cover), 4);
        }
        holder.setText(R.id.tv_title, item.getTitle());
        // Background and text are set together for each visible state, so a recycled card never
        // pairs one state's colour with another's label. Any other status hides the tag.
        if (item.getAuditStatus() == 1) {
            holder.setGone(R.id.tv_status, false);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_green70_r0_r2);
            holder.setText(R.id.tv_status, "审核中...");
        } else if (item.getAuditStatus() == 3) {
            holder.setGone(R.id.tv_status, false);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_red75_r0_r2);
            holder.setText(R.id.tv_status, "未通过");
        } else {
            holder.setGone(R.id.tv_status, true);
        }
        holder.setGone(R.id.ll_live_status, !"live_MY".equals(whereCome));
        // Set even while the block is hidden; any isPrivate other than 1 reads as public.
        holder.setText(R.id.tv_live_status, item.getIsPrivate() == 1 ? "私密" : "公开");
        setPraise(holder, item);
    }

    private void setPraise(BaseViewHolder holder, V2PostDetailInfo item) {
        holder.setImageResource(R.id.iv_zan, item.isPraise() ? R.mipmap.icon_favor_select : R.mipmap.icon_favor);
        holder.setText(R.id.tv_zan_num, String.valueOf(item.getPraiseNum()));
    }
}
