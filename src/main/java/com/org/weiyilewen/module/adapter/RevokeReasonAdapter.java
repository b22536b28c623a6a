/*
 * Lists revoke reason beans, numbering each reason from 1 by its adapter position, with load-more
 * paging from the base adapter.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.RevokeReasonBean;

import java.util.List;

public class RevokeReasonAdapter extends BaseQuickAdapter<RevokeReasonBean, BaseViewHolder> implements LoadMoreModule {

    public RevokeReasonAdapter(List<RevokeReasonBean> messages) {
        super(R.layout.adapter_revoke_reason, messages);
    }

    @Override
    protected void convert(BaseViewHolder holder, RevokeReasonBean bean) {
        // Left-to-right evaluation adds 1 to the position before concatenating, so position 2 with
        // reason "R" gives "3.R".
        holder.setText(R.id.tv_content, holder.getBindingAdapterPosition() + 1 + "." + bean.getReason());
    }
}
