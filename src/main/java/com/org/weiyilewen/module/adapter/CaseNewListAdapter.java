/*
 * Shows case records from V2CaseDetailBean: patient name, sex icon, inpatient number, submit time,
 * rejection reasons and status. Status picks the label text and color. Together with projectStatus
 * it also picks the action text in tv_to. The rejection block shows only for rejected cases, and
 * the red dot only when the case has a pending item. LoadMoreModule lets the list library add
 * paging to this adapter.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2CaseDetailBean;
import com.org.weiyilewen.utils.StringUtils;

import java.util.List;

public class CaseNewListAdapter extends BaseQuickAdapter<V2CaseDetailBean, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public CaseNewListAdapter(Context context, List<V2CaseDetailBean> list) {
        super(R.layout.adapter_case_new_list, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CaseDetailBean diagnosisBean) {
        holder.setText(R.id.tv_name, diagnosisBean.getPatientName());
        // Sex 1 picks the male icon, and any other value, including 0, picks the female icon.
        if (diagnosisBean.getSex() == 1) {
            holder.setImageResource(R.id.iv_sex, R.mipmap.icon_male_case);
        } else {
            holder.setImageResource(R.id.iv_sex, R.mipmap.icon_female_case);
        }
        holder.setText(R.id.tv_case_id, diagnosisBean.getInpatientNum());
        holder.setText(R.id.tv_time, diagnosisBean.getAuditSubmitTime());
        // The reasons text is set on every row, even though rl_revoke is hidden for every status
        // except rejected.
        holder.setText(R.id.tv_revoke, StringUtils.list2String(diagnosisBean.getRejectReasonList(), ";"));

        // Status is compared as a long: 1 is reviewing, 3 rejected, 2 passed, and any other value,
        // such as 0, counts as not yet submitted.
        if (diagnosisBean.getStatus() == 1L) {//审核中
            holder.setText(R.id.tv_status, R.string.status_reviewing)
                    .setTextColor(R.id.tv_status, Color.parseColor("#FC9D2D"));
            holder.setText(R.id.tv_to, R.string.look_details);
            holder.setGone(R.id.rl_revoke, true);
        } else if (diagnosisBean.getStatus() == 3L) {//已驳回
            holder.setText(R.id.tv_status, R.string.status_revoke)
                    .setTextColor(R.id.tv_status, Color.parseColor("#EB5757"));
            // For rejected and unsubmitted cases, projectStatus 1 turns the action into fix or
            // join, and any other value falls back to look-details. Reviewing and passed cases
            // always show look-details.
            if (diagnosisBean.getProjectStatus() == 1){
                holder.setText(R.id.tv_to, R.string.to_fix);
            }else {
                holder.setText(R.id.tv_to, R.string.look_details);
            }

            holder.setGone(R.id.rl_revoke, false);
        } else if (diagnosisBean.getStatus() == 2L) {//已通过
            holder.setText(R.id.tv_status, R.string.status_pass)
                    .setTextColor(R.id.tv_status, Color.parseColor("#30BE9E"));
            holder.setText(R.id.tv_to, R.string.look_details);
            holder.setGone(R.id.rl_revoke, true);
        } else {//待提交
            holder.setText(R.id.tv_status, R.string.status_unsubmit)
                    .setTextColor(R.id.tv_status, Color.parseColor("#296AFC"));
            if (diagnosisBean.getProjectStatus() == 1){
                holder.setText(R.id.tv_to, R.string.todo_join);
            }else {
                holder.setText(R.id.tv_to, R.string.look_details);
            }
            holder.setGone(R.id.rl_revoke, true);
        }

        // The red dot is reset on every bind, so a recycled row never keeps a dot from an earlier
        // case.
        if (diagnosisBean.isHasPendingItem()){
            holder.setGone(R.id.iv_red, false);
        }else {
            holder.setGone(R.id.iv_red, true);
        }
    }
}
