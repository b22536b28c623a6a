/*
 * Binds a list of project beans into list rows with one shared layout, with load-more paging from
 * the base adapter. For each row, convert picks a label, label color and icon from the numeric
 * type, then fills the name, end time and participant count.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ProjectDetailBean;

import java.util.List;

public class ProjectForOrgAdapter extends BaseQuickAdapter<V2ProjectDetailBean, BaseViewHolder> implements LoadMoreModule {
    public ProjectForOrgAdapter(List<V2ProjectDetailBean> list) {
        super(R.layout.adapter_project_for_org_list, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, V2ProjectDetailBean v2ProjectDetailBean) {
        // Only types 1, 2 and 3 set the label and icon. Any other value leaves tv_type and iv_type
        // untouched, so a recycled view keeps what an earlier row bound there.
        if (v2ProjectDetailBean.getType() == 1) {//调研
            baseViewHolder.setText(R.id.tv_type, "调研");
            baseViewHolder.setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.blue_6163ef));
            baseViewHolder.setImageResource(R.id.iv_type, R.mipmap.icon_dy);
        } else if (v2ProjectDetailBean.getType() == 2) {//病例
            baseViewHolder.setText(R.id.tv_type, "病例");
            baseViewHolder.setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.yellow_fc9d2d));
            baseViewHolder.setImageResource(R.id.iv_type, R.mipmap.icon_bl);
        } else if (v2ProjectDetailBean.getType() == 3) {//竞赛
            baseViewHolder.setText(R.id.tv_type, "竞赛");
            baseViewHolder.setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.red_eb5757));
            baseViewHolder.setImageResource(R.id.iv_type, R.mipmap.icon_js);
        }
        baseViewHolder.setText(R.id.tv_project_name, v2ProjectDetailBean.getName());
        baseViewHolder.setText(R.id.tv_time, v2ProjectDetailBean.getEndTime());
        // Concatenating with an empty string hands setText a String; a bare int would select the
        // string-resource-id overload instead.
        baseViewHolder.setText(R.id.tv_joined, v2ProjectDetailBean.getParticipationNumber() + "");
    }
}
