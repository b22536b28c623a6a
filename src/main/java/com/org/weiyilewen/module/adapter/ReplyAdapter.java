/*
 * Binds comment replies into rows: avatar, a praise icon chosen by whether the item is praised,
 * praise count, author line, message and relative time, with load-more paging.
 */
package com.org.weiyilewen.module.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ReplyInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<V2ReplyInfo, BaseViewHolder> implements LoadMoreModule {

    public ReplyAdapter(List<V2ReplyInfo> messages) {
        super(R.layout.adapter_reply, messages);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2ReplyInfo bean) {
        AppImageLoader.CircleImage(bean.getCommentUserAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, (ImageView) holder.getView(R.id.iv_avatar));
        // Both branches set the icon, so a recycled row never keeps the other state.
        if (bean.isPraise()) {
            AppImageLoader.LoadImage(R.mipmap.icon_favor_select, (ImageView) holder.getView(R.id.iv_favor));
        } else {
            AppImageLoader.LoadImage(R.mipmap.icon_favor, (ImageView) holder.getView(R.id.iv_favor));
        }

        // String.valueOf keeps setText on the String overload rather than the resource-id one.
        holder.setText(R.id.tv_favor_num, String.valueOf(bean.getPraiseNum()));
        // With no reply target only the commenter shows; otherwise commenter "A" replying to "B"
        // reads "A ▸ B".
        if (TextUtils.isEmpty(bean.getReplyUserName())) {
            holder.setText(R.id.tv_name, bean.getCommentUserName());
        } else {
            holder.setText(R.id.tv_name, bean.getCommentUserName() + " ▸ " + bean.getReplyUserName());
        }
        holder.setText(R.id.tv_content, bean.getMessage());
        holder.setText(R.id.tv_time, bean.getCommentTimePeriod());
    }
}
