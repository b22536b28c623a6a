/*
 * Fills the text view of each adapter_recognition_result row with one string from the list, with
 * no other state, styling or click handling.
 */
package com.org.weiyilewen.module.analysisdetails.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

public class AnalysisDetailResultAdpater extends BaseQuickAdapter<String, BaseViewHolder> {
    public AnalysisDetailResultAdpater(List<String> data) {
        super(R.layout.adapter_recognition_result, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tv_content = helper.getView(R.id.text);
        tv_content.setText(item);


    }
}
