/*
 * Binds each AnalysisContentBean into an adapter_contentre row, showing its name and styling the
 * row by its state. A state of 0 hides the image and gives a grey-filled background with dark
 * text. Every other state shows the image with an outlined blue background and blue text.
 */
package com.org.weiyilewen.module.analysisdetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.analysisdetails.bean.AnalysisContentBean;

import java.util.List;

public class AnalysisContentReAdapter extends BaseQuickAdapter<AnalysisContentBean, BaseViewHolder> {


    public AnalysisContentReAdapter(List<AnalysisContentBean> data) {
        super(R.layout.adapter_contentre, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, AnalysisContentBean item) {
        ImageView image = helper.getView(R.id.image);
        TextView text = helper.getView(R.id.text);
        text.setText(item.getName());


        if (item.getState() == 0) {
            // INVISIBLE rather than GONE keeps the image's space in the layout, so the text does
            // not shift when a row changes state.
            image.setVisibility(View.INVISIBLE);
            text.setBackground(getContext().getDrawable(R.drawable.shape_f9fafc_paint_r12));
            text.setTextColor(getContext().getColor(R.color.color_414754));
        } else {
            image.setVisibility(View.VISIBLE);

            text.setBackground(getContext().getDrawable(R.drawable.shape_0059b_r12_lines));
            text.setTextColor(getContext().getColor(R.color.color_0059B8));
        }

    }
}
