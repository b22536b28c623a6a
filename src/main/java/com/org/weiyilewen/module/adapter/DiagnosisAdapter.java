package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

/**
 * The diagnoses entered for a case, one per row with a remove icon (iv_close) that the caller
 * registers as a child click.
 */
public class DiagnosisAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DiagnosisAdapter(List<String> data) {
        super(R.layout.adapter_diagnosis, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_diagnosis, item);
    }
}
