/*
 * Binds point-history records to adapter_point rows showing the event name, creation time and
 * signed value, and implements LoadMoreModule so the list can page in more records.
 */
package com.org.weiyilewen.module.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2PointDetialInfo;

import java.util.List;

public class PointListAdapter extends BaseQuickAdapter<V2PointDetialInfo, BaseViewHolder> implements LoadMoreModule {
    public PointListAdapter(List<V2PointDetialInfo> list) {
        super(R.layout.adapter_point, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, V2PointDetialInfo item) {
        viewHolder.setText(R.id.tv_title, item.getEventName());
        viewHolder.setText(R.id.tv_date, item.getCreateTime());
        // Only positive values get an explicit plus: 5 shows "+5", -3 shows "-3" from the number's
        // own sign, and 0 shows "0".
        viewHolder.setText(R.id.tv_point, (item.getValue() > 0 ? "+" : "") + item.getValue());
    }
}
