/*
 * Binds flow-record beans into rows of adapter_flow_detail for a list that supports load-more
 * paging. For each row, convert picks a title from the bean's integer type, then shows the pay
 * time or clears it, then writes the actual amount with two decimals, a leading plus sign and a
 * trailing unit.
 */
package com.org.weiyilewen.module.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.FlowDetailInfoBean;

import java.util.List;

public class FlowDetailAdapter extends BaseQuickAdapter<FlowDetailInfoBean, BaseViewHolder> implements LoadMoreModule {
    public FlowDetailAdapter(List<FlowDetailInfoBean> data) {
        super(R.layout.adapter_flow_detail, data);
    }


    @Override
    protected void convert(BaseViewHolder vh, FlowDetailInfoBean item) {


        // Codes 6 and 7 have no case, so they and any other unlisted value get the default label.
        // Only code 8 builds its title from the bean, as a fixed prefix plus the case project
        // name.
        switch (item.getType()) {
            case 0:
                vh.setText(R.id.tv_title, "提现");
                break;
            case 1:
                vh.setText(R.id.tv_title, "乐问调研");
                break;
            case 2:
                vh.setText(R.id.tv_title, "病例征集");
                break;
            case 3:
                vh.setText(R.id.tv_title, "知识竞赛");
                break;
            case 4:
                vh.setText(R.id.tv_title, "发布视频");
                break;
            case 5:
                vh.setText(R.id.tv_title, "会议信息上报");
                break;
            case 8:
                String caseProjectName = "项目名称:" +  item.getCaseProjectName();
                vh.setText(R.id.tv_title,caseProjectName);
                break;
            case 9:
                vh.setText(R.id.tv_title, "会议项目");
                break;
            default:
                vh.setText(R.id.tv_title, "其它");

        }
        // The time is cleared on empty input because a recycled holder would otherwise keep the
        // previous row's text.
        if (!TextUtils.isEmpty(item.getPayTime())){
            vh.setText(R.id.tv_time, item.getPayTime());
        }else{
            vh.setText(R.id.tv_time,"");
        }
        String actualMoney = String.format("%.2f", item.getActualMoney());
        System.out.println(item.getActualMoney()+"下是第三代和");
        vh.setText(R.id.tv_money, "+"+actualMoney + "元");

    }
}
