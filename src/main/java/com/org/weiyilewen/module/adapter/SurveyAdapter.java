/*
 * Lists SurveyListBean entries in adapter_survey rows. Binding sets only each survey's title; all
 * other survey fields are left undrawn.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.SurveyListBean;

import java.util.List;

public class SurveyAdapter extends BaseQuickAdapter<SurveyListBean, BaseViewHolder> {

    private Context context;

    public SurveyAdapter(List<SurveyListBean> data, Context context) {
        super(R.layout.adapter_survey, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SurveyListBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
    }
}
