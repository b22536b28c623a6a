/*
 * Binds each string in the list it is given to its own row, in list order.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

/**
 * A project's exemption clauses, one text per row.
 */
public class ExceptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ExceptionAdapter(List<String> data) {
        super(R.layout.adapter_exception, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The text is shown exactly as given, with no trimming or formatting applied.
        holder.setText(R.id.tv_exception_clause, item);
    }
}
