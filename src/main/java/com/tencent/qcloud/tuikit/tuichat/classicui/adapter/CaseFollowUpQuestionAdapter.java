/*
 * Binds each ContentList of a follow-up card to one adapter_material_item row and shows only its
 * title in tv_title.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;

import java.util.List;

/**
 * The questionnaires of a follow-up card, one title per row.
 */
public class CaseFollowUpQuestionAdapter extends BaseQuickAdapter<CustomMaManageMessage.ContentList, BaseViewHolder> {
    public CaseFollowUpQuestionAdapter(@Nullable List<CustomMaManageMessage.ContentList> data) {
        // Every row uses this single layout, so there is one view type.
        super(R.layout.adapter_material_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CustomMaManageMessage.ContentList item) {
        holder.setText(R.id.tv_title, item.title);
    }
}
