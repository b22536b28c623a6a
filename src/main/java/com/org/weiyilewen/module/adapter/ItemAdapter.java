/*
 * Shows permission names as pill-shaped labels whose background tells whether the permission is
 * granted.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2AuthPermissionInfo;

import java.util.List;

public class ItemAdapter extends BaseQuickAdapter<V2AuthPermissionInfo, BaseViewHolder> {
    private Context context;

    public ItemAdapter(Context context, List<V2AuthPermissionInfo> data) {
        super(R.layout.adapter_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2AuthPermissionInfo item) {
        TextView tvItem = helper.getView(R.id.tv_item);
        tvItem.setText(item.getPermissionName());

        // The granted flag picks between two background drawables, so a rebind after the flag
        // changes is enough to update the look.
        if (item.isHasPer()) {
            tvItem.setBackgroundResource(R.drawable.shape_30be9e_r45);
        } else {
            tvItem.setBackgroundResource(R.drawable.shape_cfd1d9_r45);
        }

    }
}
