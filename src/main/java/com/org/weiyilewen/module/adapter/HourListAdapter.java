/*
 * Shows each time slot as "start - end", with a select mark visible only when the slot is enabled.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.StartEndTimeBean;

import java.util.List;

public class HourListAdapter extends BaseQuickAdapter<StartEndTimeBean, BaseViewHolder> {
    public HourListAdapter(List<StartEndTimeBean> list) {
        super(R.layout.adapter_hourlist, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StartEndTimeBean item) {
        baseViewHolder.setText(R.id.tv_time, item.getStart() + " - " + item.getEnd());
        // A disabled slot hides the mark while the row still keeps its text.
        baseViewHolder.setVisible(R.id.iv_select, item.isEnabled());
    }
}
