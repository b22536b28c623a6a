/*
 * Lists plain reason strings, each prefixed with its one-based position, with load-more paging.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

public class ResearchRevokeReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public ResearchRevokeReasonAdapter(List<String> messages) {
        super(R.layout.adapter_research_revoke_reason, messages);
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean) {
        // The position counts from 0 and is added before concatenation, so the string "X" at
        // position 0 shows as "1.X".
        holder.setText(R.id.tv_content, holder.getBindingAdapterPosition() + 1 + "." + bean);
    }
}
