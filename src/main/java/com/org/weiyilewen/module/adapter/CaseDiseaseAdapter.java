/*
 * Draws disease types in the same selectable row layout as the consultation list, with the level
 * text replaced by the disease name.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.DiseaseTypeBean;

import java.util.List;

public class CaseDiseaseAdapter extends BaseQuickAdapter<DiseaseTypeBean, BaseViewHolder> {

    public CaseDiseaseAdapter( List<DiseaseTypeBean> list) {
        super(R.layout.adapter_case_consultation, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiseaseTypeBean item) {
        holder.setText(R.id.tv_type,item.getDiseaseName());

        // Select is an int flag: 0 hides the check icon and 1 turns the text blue. Any other
        // value, such as 2, shows the icon but keeps the text gray.
        holder.setGone(R.id.iv_select,item.getSelect() == 0);
        holder.setTextColor(R.id.tv_type,item.getSelect() == 1 ? getContext().getResources().getColor(R.color.blue_296afc)
                : getContext().getResources().getColor(R.color.gray_0d1633));
    }
}
