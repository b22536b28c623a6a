/*
 * Shows each report reason's text in a single-layout list row, with load-more paging from the base
 * adapter. The reason text is the only field bound, and the adapter keeps no state of its own.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.ReportBean;

import java.util.List;

public class ReportReasonAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> implements LoadMoreModule {

    public ReportReasonAdapter(List<ReportBean> messages) {
        super(R.layout.adapter_report_reason, messages);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportBean bean) {
        holder.setText(R.id.tv_content, bean.getReason());
    }
}
