/*
 * Renders service-package cards. Each card shows a background chosen by the statue flag, a short
 * project badge, a cover image, a status badge, a team or personal label with the owner's real
 * name, a price line and the package name. Badge text and visibility are reset on every bind, and
 * later steps override earlier ones; for example, the team branch may hide the project badge that
 * was just made visible.
 */
package com.org.weiyilewen.module.team.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.mine.newconsultation.bean.SelectServicveDataBean;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

public class SelectNewCaseConsultationsAdapter extends BaseQuickAdapter<SelectServicveDataBean.DataDTO.RecordsDTO, BaseViewHolder> {
    public SelectNewCaseConsultationsAdapter(List<SelectServicveDataBean.DataDTO.RecordsDTO> data) {
        super(R.layout.adapter_case_team_services, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectServicveDataBean.DataDTO.RecordsDTO entry) {

        // Reset to visible first because only the team branch below may hide it; without this
        // reset, a reused row would keep a hidden badge.
        holder.getView(R.id.project).setVisibility(View.VISIBLE);
        // When statue is false the card gets the plain background, and when it is true it gets the
        // bordered "line" variant.
        if (!entry.isStatue()) {
            holder.getView(R.id.alllayout).setBackground(getContext().getDrawable(R.drawable.shape_f5f6f7_r8));
        } else {
            holder.getView(R.id.alllayout).setBackground(getContext().getDrawable(R.drawable.shape_f5f6f7_line_r8));
        }
        // The abbreviation takes precedence; otherwise the project name is shortened, so "ABCDE"
        // becomes "AB" and "A" stays "A"; with neither, the badge is emptied.
        if (entry.getProjectAbbreviation() != null && !entry.getProjectAbbreviation().equals("")) {
            holder.setText(R.id.project, entry.getProjectAbbreviation());
        } else {
            if (entry.getProjectName() != null && !entry.getProjectName().equals("")) {
                // at most the first two characters of the project name
                String subname = entry.getProjectName().substring(0, Math.min(2, entry.getProjectName().length()));
                holder.setText(R.id.project, subname);
                System.out.println(subname+"isadasd");
            } else {
                holder.setText(R.id.project, "");
            }
        }
        GlideUtils.loadDefaultImages(holder.getView(R.id.imgs), entry.getCover(), 5);
        // serviceStatus 0 wins over audit status, so an entry with serviceStatus 0 and auditStatus
        // 1 shows "停用", not "审核中". Audit statuses 1 and 3 get their own labels, and anything else
        // hides the badge.
        if (entry.getServiceStatus()==0) {
            holder.getView(R.id.stop).setBackground(getContext().getDrawable(R.drawable.shape_fc474c_r4));
            holder.getView(R.id.stop).setVisibility(View.VISIBLE);
            holder.setText(R.id.stop, "停用");
        } else if (entry.getAuditStatus() == 1) {
            holder.getView(R.id.stop).setBackground(getContext().getDrawable(R.drawable.shape_30be9e_r5));
            holder.getView(R.id.stop).setVisibility(View.VISIBLE);
            holder.setText(R.id.stop, "审核中");
        } else if (entry.getAuditStatus() == 3) {
            holder.getView(R.id.stop).setBackground(getContext().getDrawable(R.drawable.shape_fc474c_r4));
            holder.getView(R.id.stop).setVisibility(View.VISIBLE);
            holder.setText(R.id.stop, "已驳回");
        } else {
            holder.getView(R.id.stop).setVisibility(View.GONE);
        }

        // For team services the badge is shown only when projectName is non-empty, even if an
        // abbreviation exists, which overrides the reset at the top of this method.
        if (entry.getServiceType()==1) {
            if (entry.getProjectName() != null && !entry.getProjectName().equals("")) {
                holder.getView(R.id.project).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.project).setVisibility(View.GONE);
            }
            holder.setText(R.id.team_service, "团队");
            holder.setText(R.id.username, entry.getUser().getRealName() + "的团队服务");
        } else {
            holder.setText(R.id.team_service, "个人");
            holder.setText(R.id.username, entry.getUser().getRealName() + "的咨询服务");
        }

        // A non-empty price is formatted as "￥" + price + "天", so "99" shows "￥99天"; a null or
        // empty price clears the line.
        if (entry.getServicePrice() != null && !entry.getServicePrice().equals("")) {
            holder.setText(R.id.messagess, "￥" + entry.getServicePrice() + "天");
        } else {
            holder.setText(R.id.messagess, "");
        }

        holder.setText(R.id.message, entry.getServicePackageName());

    }

}
