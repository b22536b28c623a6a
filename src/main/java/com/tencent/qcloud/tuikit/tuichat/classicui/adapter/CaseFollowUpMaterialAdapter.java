/*
 * Binds a list of material entries to rows of adapter_material_item. The base quick adapter
 * inflates the row layout and calls convert for each item, which writes the entry's title into
 * tv_title and picks the row icon from its category.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;

import java.util.List;

public class CaseFollowUpMaterialAdapter extends BaseQuickAdapter<CustomMaManageMessage.ContentList, BaseViewHolder> {
    public CaseFollowUpMaterialAdapter(@Nullable List<CustomMaManageMessage.ContentList> data) {
        super(R.layout.adapter_material_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CustomMaManageMessage.ContentList item) {

            holder.setText(R.id.tv_title,item.title);
            System.out.println(item.title+"湖区");
            // Category 1 gets the image icon; every other number, 0 included, gets the video icon.
            if (item.categoryId == 1) {
                holder.setImageResource(R.id.iv, R.drawable.icon_material_image);
            } else {
                holder.setImageResource(R.id.iv, R.drawable.icon_material_video);
            }

    }
}
