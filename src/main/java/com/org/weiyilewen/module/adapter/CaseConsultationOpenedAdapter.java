/*
 * Draws a selectable list of consultation levels, each row showing the level text. The check icon
 * shows only when isSelect is true, and the same flag switches the text between blue and dark
 * gray. Changing isSelect on an item and notifying the adapter therefore updates its selected
 * look.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.CaseConsultationOpenedBean;

import java.util.List;

public class CaseConsultationOpenedAdapter extends BaseQuickAdapter<CaseConsultationOpenedBean, BaseViewHolder> {

    public CaseConsultationOpenedAdapter( List<CaseConsultationOpenedBean> list) {
        super(R.layout.adapter_case_consultation, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseConsultationOpenedBean item) {
        holder.setText(R.id.tv_type,item.getLevel());

        holder.setGone(R.id.iv_select,!item.isSelect());
        holder.setTextColor(R.id.tv_type,item.isSelect() ? getContext().getResources().getColor(R.color.blue_296afc)
                : getContext().getResources().getColor(R.color.gray_0d1633));
    }
}
