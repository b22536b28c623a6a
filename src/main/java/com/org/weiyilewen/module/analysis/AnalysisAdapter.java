/*
 * Renders each step row of the analysis list from its state code. The state picks the status
 * label, the colours, the background, which of the row's image resources is shown and whether the
 * spinner is visible. The activity changes states and calls setList to redraw.
 */
package com.org.weiyilewen.module.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.org.weiyilewen.R;

import java.util.List;

public class AnalysisAdapter extends BaseQuickAdapter<AnalysisAdapterBean, BaseViewHolder> {
    public AnalysisAdapter(List<AnalysisAdapterBean> items) {
        // Every row uses the same layout.
        super(R.layout.adapter_analysis, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalysisAdapterBean item) {
        TextView textState = helper.getView(R.id.textState);
        TextView text = helper.getView(R.id.text);
        ImageView imagebg = helper.getView(R.id.imagebg);
        ImageView image = helper.getView(R.id.image);
        LinearLayout layoutbg = helper.getView(R.id.layoutbg);
        TextView bgcolor = helper.getView(R.id.bgcolor);
        CircularProgressIndicator loading = helper.getView(R.id.loading);
        // Each branch sets every view it touches, because recycled row views keep whatever the
        // previous item set. A state outside 0 to 3 changes only the step name and leaves the rest
        // of the row as it was last drawn.
        text.setText(item.getText());
        if (item.getState() == 0) {
            text.setTextColor(getContext().getColor(R.color.black_0B1C30));
            textState.setText("等待中");
            loading.setVisibility(View.INVISIBLE);
            imagebg.setVisibility(View.VISIBLE);
            textState.setTextColor(getContext().getColor(R.color.color_41475480));
            imagebg.setImageResource(item.getStartImageOne());
            image.setImageResource(item.getStartImage());
            layoutbg.setBackground(getContext().getDrawable(R.drawable.chat_shape_ffffff_r12_50));
            bgcolor.setVisibility(View.GONE);
        } else if (item.getState() == 1) {
            // In progress: the spinner replaces the background icon, and the highlight view
            // bgcolor becomes visible. No other state shows it.
            text.setTextColor(getContext().getColor(R.color.black_0B1C30));
            textState.setText("进行中");
            loading.setVisibility(View.VISIBLE);
            imagebg.setVisibility(View.INVISIBLE);
            System.out.println(item.getText() + "uoqu数据据" + item.getConductImage());
            image.setImageResource(item.getConductImage());
            textState.setTextColor(getContext().getColor(R.color.color_0059B8));
            layoutbg.setBackground(getContext().getDrawable(R.drawable.chat_shape_eff4ff_r12));
            bgcolor.setVisibility(View.VISIBLE);
        } else if (item.getState() == 2) {
            text.setTextColor(getContext().getColor(R.color.black_0B1C30));
            loading.setVisibility(View.INVISIBLE);
            textState.setText("已完成");
            imagebg.setVisibility(View.VISIBLE);
            textState.setTextColor(getContext().getColor(R.color.green_006C4B));
            imagebg.setImageResource(item.getEndImageOne());
            image.setImageResource(item.getEndImage());
            layoutbg.setBackground(getContext().getDrawable(R.drawable.shape_white_r12));
            bgcolor.setVisibility(View.GONE);
        } else if (item.getState() == 3) {
            loading.setVisibility(View.INVISIBLE);
            textState.setText("分析失败，请重新分析");
            imagebg.setVisibility(View.VISIBLE);
            textState.setTextColor(getContext().getColor(R.color.red_fc474c));
            text.setTextColor(getContext().getColor(R.color.red_fc474c));
            imagebg.setImageResource(item.getErrorImageOne());
            image.setImageResource(item.getErrorImage());
            layoutbg.setBackground(getContext().getDrawable(R.drawable.shape_white_r12));
            bgcolor.setVisibility(View.GONE);
        }
    }
}
