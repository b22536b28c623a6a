/*
 * Binds home-feed video posts into the adapter_news_6 row layout and supports paging through
 * LoadMoreModule. A full bind wires the topic-aware title, loads the first cover image and then
 * fills the author block. A bind that carries payloads only refills the author block and the time,
 * leaving the title and cover as they were. The topic click listener is read from a field at bind
 * time, so it should be set before rows are bound.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.common.topic.OnTopicClick;
import com.org.weiyilewen.common.topic.TopicCommon;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.ExpandableTextView;

import java.util.List;

public class VideoHomeAdapter extends BaseQuickAdapter<V2CommonBean.DataDTO, BaseViewHolder> implements LoadMoreModule {
    private long user_id;
    private Context context;
    private OnTopicClick onTopicClick;
    private String whereCome;

    public void setOnTopicClick(OnTopicClick onTopicClick) {
        this.onTopicClick = onTopicClick;
    }

    public VideoHomeAdapter(Context context, String whereCome, List<V2CommonBean.DataDTO> mData) {
        super(R.layout.adapter_news_6, mData);
        user_id = SPUtils.getInstance().getLong("user_id");
        this.context = context;
        this.whereCome = whereCome;
    }

    /**
     * When payloads are present the row is being partially refreshed, so only setView runs; an
     * empty payload list means a full bind through the two-argument convert.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, V2CommonBean.DataDTO item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        if (payloads.isEmpty()) {
            convert(holder, item);
        } else {
            setView(holder, item);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CommonBean.DataDTO item) {
        TopicCommon.setTopicClick((ExpandableTextView) holder.getView(R.id.tv_label_title), item, -1, holder.getLayoutPosition(), whereCome, new TopicCommon.WeakLongTimeCallback(onTopicClick));
        // Cover holds a comma-separated list and only the first entry is shown, e.g. "a.jpg,b.jpg"
        // shows a.jpg; a null or empty cover falls back to the default icon with the same corner
        // radius of 4.
        if (!TextUtils.isEmpty(item.getPostInfo().getCover())) {
            String[] mImages = item.getPostInfo().getCover().split(",");
            AppImageLoader.RoundImage(mImages[0], (ImageView) holder.getView(R.id.iv_icon_video), 4);
        } else {
            AppImageLoader.RoundImage(Integer.valueOf(R.mipmap.icon_default), (ImageView) holder.getView(R.id.iv_icon_video), 4);
        }
        setView(holder, item);
    }

    private void setView(BaseViewHolder holder, V2CommonBean.DataDTO item) {
        // The title view's visibility and its text are both driven by the same isEmpty check, so a
        // recycled row never keeps a previous author's title; the close icon is hidden on every
        // bind.
        AppImageLoader.CircleImage(item.getDoctorInfo().getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_user_name, item.getDoctorInfo().getRealName());
        holder.setGone(R.id.tv_user_title, TextUtils.isEmpty(item.getDoctorInfo().getTitle()));
        if (!TextUtils.isEmpty(item.getDoctorInfo().getTitle()))
            holder.setText(R.id.tv_user_title, item.getDoctorInfo().getTitle());
        holder.setText(R.id.tv_time, item.getPostInfo().getReleaseTimePeriod());
        holder.setGone(R.id.iv_close, true);
    }
}
