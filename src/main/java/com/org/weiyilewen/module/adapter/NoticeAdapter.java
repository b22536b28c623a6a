package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2NoticeBean;

import java.util.List;

/**
 * System notices, paged. Each row shows the title and message, with a dot while the notice is
 * unread (readStatus 0); the caller sets readStatus 1 and rebinds the row after reading it.
 */
public class NoticeAdapter extends BaseQuickAdapter<V2NoticeBean.NotificationBean, BaseViewHolder> implements LoadMoreModule {

    public NoticeAdapter(List<V2NoticeBean.NotificationBean> data) {
        super(R.layout.adapter_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2NoticeBean.NotificationBean item) {
        holder.setText(R.id.tv_notice_title, item.getTitle());
        holder.setText(R.id.tv_notice_message, item.getMessage());
        holder.setGone(R.id.v_notice_unread, item.getReadStatus() != 0);
    }
}
