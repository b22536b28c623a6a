/*
 * Shows each V2BBSInfo row with its title and a join count, e.g. 12 becomes "12人已加入".
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2BBSInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class CommunityAdapter extends BaseQuickAdapter<V2BBSInfo, BaseViewHolder> implements LoadMoreModule {
    public CommunityAdapter(List<V2BBSInfo> items) {
        super(R.layout.adapter_community, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2BBSInfo item) {
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_content, item.getJoinNum()+"人已加入");
        // The cover is drawn with corner radius 4, and the default head icon is used both as
        // placeholder and on error.
        AppImageLoader.RoundImage(item.getCover(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, holder.getView(R.id.iv_icon), 4);
    }
}
