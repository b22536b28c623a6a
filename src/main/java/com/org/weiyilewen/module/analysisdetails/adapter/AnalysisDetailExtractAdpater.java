/*
 * Binds each AnalysisDetailBean into an adapter_extract row as a key and value, and shows a
 * divider line under every row except the last. It finds the last row by comparing the holder's
 * adapter position with the size of the data list.
 */
package com.org.weiyilewen.module.analysisdetails.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.analysisdetails.bean.AnalysisDetailBean;

import java.util.List;

public class AnalysisDetailExtractAdpater extends BaseQuickAdapter<AnalysisDetailBean, BaseViewHolder> {
    public AnalysisDetailExtractAdpater(List<AnalysisDetailBean> data) {
        super(R.layout.adapter_extract, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, AnalysisDetailBean item) {

        TextView tv_title = helper.getView(R.id.key);
        TextView tv_value = helper.getView(R.id.value);
        View view = helper.getView(R.id.line);

        tv_title.setText(item.getKey());
        tv_value.setText(item.getValue());

        System.out.println((getData().size()-1)+"-----侠士"+helper.getAdapterPosition());
        // With three items the last index is 2, so only the row at position 2 hides its line.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            view.setVisibility(View.GONE);
        } else {
            // Set explicitly because a recycled holder may still carry GONE from an earlier
            // binding as the last row.
            view.setVisibility(View.VISIBLE);
        }

    }
}
