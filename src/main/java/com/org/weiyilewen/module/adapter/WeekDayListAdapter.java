/*
 * Renders day chips: the checked entry gets a blue background, white text and a white icon, and
 * unchecked entries get a white background with gray text and icon; the label is the item's key.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.OneDayBean;

import java.util.List;

public class WeekDayListAdapter  extends BaseQuickAdapter<OneDayBean, BaseViewHolder> {


    public WeekDayListAdapter(List<OneDayBean> data) {
        super(R.layout.adapter_weekdaylist, data);
    }

    @Override
    protected void convert( BaseViewHolder holder, OneDayBean item) {

        // Background, text color and icon all read isChecked, so flipping it and rebinding
        // restyles the whole chip.
        holder.setBackgroundResource(R.id.rl_item, item.isChecked() ? R.drawable.shape_296afc_r8 :  R.drawable.shape_white_r8);
        holder.setText(R.id.tv_day, item.getKey());

        holder.setTextColorRes(R.id.tv_day, item.isChecked() ? R.color.white : R.color.gray_a0a6b1);
        holder.setImageResource(R.id.iv_day, item.isChecked() ? R.mipmap.icon_day_white : R.mipmap.icon_day_gray);



    }


}
