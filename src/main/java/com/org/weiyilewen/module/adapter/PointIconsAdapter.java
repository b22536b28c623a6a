/*
 * Binds each PointIconsBean to an adapter_point_icons row, setting the iv image from the bean's
 * resource id and the tv text from its name.
 */
package com.org.weiyilewen.module.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.PointIconsBean;

import java.util.List;

public class PointIconsAdapter extends BaseQuickAdapter<PointIconsBean, BaseViewHolder> {
    public PointIconsAdapter(List<PointIconsBean> list) {
        super(R.layout.adapter_point_icons, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, PointIconsBean item) {
        // getSrc must yield a drawable resource id, since setImageResource takes an int resource,
        // not a path or URL.
        viewHolder.setImageResource(R.id.iv, item.getSrc());
        viewHolder.setText(R.id.tv, item.getName());
    }

}
