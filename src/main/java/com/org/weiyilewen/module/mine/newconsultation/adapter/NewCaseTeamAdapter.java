/*
 * Shows each DataBeans value as a row of text, with the selection mark visible only when its state
 * is true. Because both branches set visibility, a recycled row never keeps the previous item's
 * mark.
 */
package com.org.weiyilewen.module.mine.newconsultation.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.mine.newconsultation.bean.DataBeans;

import java.util.List;

public class NewCaseTeamAdapter extends BaseQuickAdapter<DataBeans, BaseViewHolder> {
    public NewCaseTeamAdapter(List<DataBeans> data) {
        super(R.layout.adapter_case_consultation, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DataBeans item) {
        helper.setText(R.id.tv_type,item.getValue());
        if (item.isState()){
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_select).setVisibility(View.GONE);
        }
    }


}
