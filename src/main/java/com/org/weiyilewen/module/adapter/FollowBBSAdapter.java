/*
 * Binds V2BBSInfo group entries into load-more rows that show the title, the joined count, a
 * rounded cover and a pair of join/joined views. A full bind goes through convert(vh, item). A
 * bind with payloads only re-runs setNotifyView, so a caller can flip the join state with a
 * payload-carrying notify without reloading the cover image.
 */
package com.org.weiyilewen.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2BBSInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class FollowBBSAdapter extends BaseQuickAdapter<V2BBSInfo, BaseViewHolder> implements LoadMoreModule {
    public FollowBBSAdapter(List<V2BBSInfo> data) {
        super(R.layout.adapter_follow_bbs, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, V2BBSInfo item, List<?> payloads) {
        super.convert(vh, item, payloads);
        // An empty payload list means a normal full bind. Any non-empty payload, whatever its
        // content, is treated as a join-state change.
        if (payloads.isEmpty()) {
            // 没有局部刷新数据时，正常绑定整个视图
            convert(vh, item);

        } else {
            // update only changed item
            setNotifyView(vh, item);
        }
    }

    @Override
    protected void convert(BaseViewHolder vh, V2BBSInfo item) {
        vh.setText(R.id.tv_name, item.getTitle());
        vh.setText(R.id.tv_content, item.getJoinNum() + "人已加入");

        AppImageLoader.RoundImage(item.getCover(), R.mipmap.icon_default_head,
                R.mipmap.icon_default_head,
                (ImageView) vh.getView(R.id.iv_icon), 4);

        setNotifyView(vh, item);

    }


    /**
     * Exactly one of the two views is visible. The other is set GONE so the layout collapses it
     * instead of leaving a gap.
     */
    private void setNotifyView(BaseViewHolder vh, V2BBSInfo item) {

        TextView join = (TextView) vh.getView(R.id.tv_join);//加入
        TextView joined = (TextView) vh.getView(R.id.tv_joined);//已加入


        if (item.isJoin()) {
            //已加入
            join.setVisibility(View.GONE);
            joined.setVisibility(View.VISIBLE);

        } else {

            //未加入
            join.setVisibility(View.VISIBLE);
            joined.setVisibility(View.GONE);

        }

    }
}
