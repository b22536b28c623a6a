/*
 * Lists follow-up plan records, each showing its name, creation time and first planned start time,
 * with a status label whose text and color come from its progress value.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.CaseFollowUpBean;

import java.util.List;

public class CaseFollowUpAdapter extends BaseQuickAdapter<CaseFollowUpBean.Record, BaseViewHolder> {

    public CaseFollowUpAdapter( List<CaseFollowUpBean.Record> list) {
        super(R.layout.adapter_case_follow_up_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseFollowUpBean.Record item) {
        holder.setText(R.id.tv_title,item.getName());
        holder.setText(R.id.tv_create_time,item.getCreateTime());
        holder.setText(R.id.tv_start_time,item.getFirstPlanStartTime());
        // Progress 0 and 1 show the not-started and in-progress labels in blue, and 2 and 3 show
        // the ended and cancelled labels in gray. Any other value sets nothing, so a recycled row
        // keeps the status of the record it showed before.
        switch (item.getProgress()) {
            case 0:
                holder.setText(R.id.tv_status,"未开始")
                        .setTextColor(R.id.tv_status,getContext().getResources().getColor(R.color.blue_296afc));
                break;
            case 1:
                holder.setText(R.id.tv_status,"进行中")
                        .setTextColor(R.id.tv_status,getContext().getResources().getColor(R.color.blue_296afc));
                break;
            case 2:
                holder.setText(R.id.tv_status,"已结束")
                        .setTextColor(R.id.tv_status,getContext().getResources().getColor(R.color.gray_a0a6b1));
                break;
            case 3:
                holder.setText(R.id.tv_status,"已取消")
                        .setTextColor(R.id.tv_status,getContext().getResources().getColor(R.color.gray_a0a6b1));
                break;
        }
    }
}
