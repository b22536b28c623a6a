/*
 * Lists V2TaskInfo tasks with a title, a description and an action button whose look depends on
 * completion. A completed task shows a gray button with a fixed label and hides the progress
 * counter. An open task shows a blue button; only task type 1 with a frequency above 1 also shows
 * a counter of today's completions.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2TaskInfo;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<V2TaskInfo, BaseViewHolder> {
    public TaskListAdapter(List<V2TaskInfo> data) {
        super(R.layout.adapter_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TaskInfo item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_content, item.getDescription());
        if (item.getTaskComplete() == true) {
            helper.setBackgroundResource(R.id.tv_todo, R.drawable.shape_cfd1d9_r45);
            helper.setText(R.id.tv_todo, "已完成");
            helper.setGone(R.id.tv_times, true);
        } else {
            helper.setBackgroundResource(R.id.tv_todo, R.drawable.shape_296afc_r45);
            helper.setText(R.id.tv_todo, "去完成");
            // For example, frequency 3 with 1 completion today shows "(1/3)". A frequency of 1
            // hides the counter.
            if (item.getTaskType() == 1 && item.getFrequency() > 1) {
                helper.setGone(R.id.tv_times, false);
                helper.setText(R.id.tv_times, "(" + item.getTodayCompleteTimes() + "/" + item.getFrequency() + ")");
            } else {
                helper.setGone(R.id.tv_times, true);
            }
        }
    }
}
