/*
 * Shows reward entries as a name plus a points value prefixed with a plus sign. Unlike the other
 * adapters here, it does not implement the load-more module.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2RewardInfo;

import java.util.List;

public class RewardListAdapter extends BaseQuickAdapter<V2RewardInfo, BaseViewHolder> {

    public RewardListAdapter(List<V2RewardInfo> list) {
        super(R.layout.adapter_reward, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, V2RewardInfo v2RewardInfo) {
        baseViewHolder.setText(R.id.tv_title, v2RewardInfo.getRealName());
        // Points of 10 display as "+10".
        baseViewHolder.setText(R.id.tv_point, "+" + v2RewardInfo.getPoints());
    }
}
