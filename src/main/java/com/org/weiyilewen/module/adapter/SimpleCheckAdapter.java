/*
 * Renders SimpleBean options as labels in adapter_check. Checked options get white text on a blue
 * rounded background; unchecked ones get gray text on a light background. The checked flag lives
 * on the bean, so toggling an option means flipping the flag and notifying the item.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.SimpleBean;

import java.util.List;

public class SimpleCheckAdapter extends BaseQuickAdapter<SimpleBean, BaseViewHolder> {
    public SimpleCheckAdapter(List<SimpleBean> data) {
        super(R.layout.adapter_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both branches set the text color and the background, because a recycled label would
        // otherwise keep the other state's look.
        if (item.isChecked()) {
            helper.setTextColorRes(R.id.tv_name, R.color.white);
            helper.setBackgroundResource(R.id.tv_name, R.drawable.shape_296afc_r8);
        } else {
            helper.setTextColorRes(R.id.tv_name, R.color.gray_464c5e);
            helper.setBackgroundResource(R.id.tv_name, R.drawable.shape_f5f6f7_r8);
        }
    }
}
