/*
 * Does the same row binding as the single-material adapter, but over ContentListDTO items and the
 * adapter_materials_item layout. convert writes the title into tv_title and chooses the icon in iv
 * from the category id.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessagess;

import java.util.List;

public class CaseFollowUpMaterialsAdapter extends BaseQuickAdapter<CustomMaManageMessagess.ContentListDTO, BaseViewHolder> {
    public CaseFollowUpMaterialsAdapter(@Nullable List<CustomMaManageMessagess.ContentListDTO> data) {
        super(R.layout.adapter_materials_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CustomMaManageMessagess.ContentListDTO item) {

            holder.setText(R.id.tv_title,item.getTitle());
            // The category id is a string here and is compared as text. Only exactly "1" shows the
            // image icon, so "01" or " 1" shows the video icon, and a null id throws on equals.
            if (item.getCategoryId().equals("1")){
                holder.setImageResource(R.id.iv,R.drawable.icon_material_image);

            } else {
                holder.setImageResource(R.id.iv,R.drawable.icon_material_video);

            }

    }
}
