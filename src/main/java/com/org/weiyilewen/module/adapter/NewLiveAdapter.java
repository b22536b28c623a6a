/*
 * Binds V2CommonBean.DataDTO entries, each pairing a post with its host doctor, into
 * adapter_new_live cards with load-more paging. Every bind, including payload-driven ones, redraws
 * the whole card from getPostInfo and getDoctorInfo. The cover falls back to a default image, and
 * the host falls back to a default avatar with an empty name.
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
 * Live cards for a two-column grid: cover, state (status 4 is live, 5 a replay), title, and the
 * host's avatar (iv_icon) and name (tv_name), which callers register as child clicks with ll_item.
 */
public class NewLiveAdapter extends BaseQuickAdapter<V2CommonBean.DataDTO, BaseViewHolder> implements LoadMoreModule {

    public NewLiveAdapter(Context context, String whereCome, List<V2CommonBean.DataDTO> data) {
        super(R.layout.adapter_new_live, data);
    }

    /**
     * Follow, praise and share updates come as payloads; the whole card is rebound for them.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, V2CommonBean.DataDTO item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CommonBean.DataDTO item) {
        V2PostInfo postInfo = item.getPostInfo();
        V2DoctorInfo doctorInfo = item.getDoctorInfo();
        if (!TextUtils.isEmpty(postInfo.getCover())) {
            // A cover may hold several comma-separated URLs and only the first is loaded; an empty
            // cover loads the default mipmap.
            AppImageLoader.RoundImage(postInfo.getCover().split(",")[0], (ImageView) holder.getView(R.id.iv_cover), 4);
        } else {
            AppImageLoader.RoundImage(Integer.valueOf(R.mipmap.icon_default), (ImageView) holder.getView(R.id.iv_cover), 4);
        }
        Integer status = postInfo.getStatus();
        // The null check comes first so the unboxing comparisons never see null. Status 4 shows
        // "直播中", 5 shows "回放", and any other value or null hides the tag.
        holder.setGone(R.id.tv_live_state, status == null || (status != 4 && status != 5));
        holder.setText(R.id.tv_live_state, status != null && status == 4 ? "直播中" : "回放");
        holder.setText(R.id.tv_title, postInfo.getTitle());
        if (doctorInfo != null) {
            AppImageLoader.CircleImage(doctorInfo.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, (ImageView) holder.getView(R.id.iv_icon));
            holder.setText(R.id.tv_name, doctorInfo.getRealName());
        } else {
            // Reset explicitly so a recycled card does not keep the previous host's avatar and
            // name.
            holder.setImageResource(R.id.iv_icon, R.mipmap.icon_default_head);
            holder.setText(R.id.tv_name, "");
        }
    }
}
