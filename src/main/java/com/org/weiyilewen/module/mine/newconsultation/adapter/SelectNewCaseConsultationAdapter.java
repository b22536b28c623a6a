/*
 * Renders service records with paging support from LoadMoreModule. Each row shows a project badge,
 * a cover image, a status badge, a team or personal label, the owner's name, the price and the
 * package name. Each badge is set in every branch so recycled rows do not keep old values.
 */
package com.org.weiyilewen.module.mine.newconsultation.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.mine.newconsultation.bean.SelectServicveDataBean;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

public class SelectNewCaseConsultationAdapter extends BaseQuickAdapter<SelectServicveDataBean.DataDTO.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    public SelectNewCaseConsultationAdapter(List<SelectServicveDataBean.DataDTO.RecordsDTO> data) {
        super(R.layout.adapter_case_team_service, data);

    }

    public int getStatePe() {
        return statePe;
    }

    public void setStatePe(int statePe) {
        this.statePe = statePe;
    }

    private int statePe;

    @Override
    protected void convert(BaseViewHolder holder, SelectServicveDataBean.DataDTO.RecordsDTO item) {
        holder.getView(R.id.project).setVisibility(View.VISIBLE);
        // The abbreviation is used first. Otherwise up to the first two characters of the project
        // name are used.
        if (item.getProjectAbbreviation() != null && !item.getProjectAbbreviation().equals("")) {
            holder.setText(R.id.project, item.getProjectAbbreviation());
        } else {
            if (item.getProjectName() != null && !item.getProjectName().equals("")) {
                // Example: "Cardiology" shows "Ca", and a one-letter name "A" shows "A", because
                // min keeps the cut inside the string.
                String substring = item.getProjectName().substring(0, Math.min(2, item.getProjectName().length()));
                holder.setText(R.id.project, substring);

                System.out.println(substring+"isadasd");

            }
        }
        System.out.println(item.getProjectName()+"虎丘想阿斯");
        GlideUtils.loadDefaultImages((ImageView) holder.getView(R.id.imgs), item.getCover(), 5);
        // A service status of 0 shows "停用" whatever the audit state is. Otherwise audit 1 shows
        // "审核中", audit 3 shows "已驳回", and any other value hides the badge.
        if (item.getServiceStatus() == 0) {
            //停用
            holder.getView(R.id.stop).setBackground(getContext().getDrawable(R.drawable.shape_fc474c_r4));
            holder.getView(R.id.stop).setVisibility(View.VISIBLE);
            holder.setText(R.id.stop, "停用");
        } else {
            if (item.getAuditStatus() == 1) {
                //审核中
                holder.getView(R.id.stop).setBackground(getContext().getDrawable(R.drawable.shape_30be9e_r5));
                holder.getView(R.id.stop).setVisibility(View.VISIBLE);
                holder.setText(R.id.stop, "审核中");
            } else {
                if (item.getAuditStatus() == 3) {
                    //审核不通过
                    holder.getView(R.id.stop).setBackground(getContext().getDrawable(R.drawable.shape_fc474c_r4));
                    holder.getView(R.id.stop).setVisibility(View.VISIBLE);
                    holder.setText(R.id.stop, "已驳回");

                } else {
                    holder.getView(R.id.stop).setVisibility(View.GONE);
                }
            }
        }

        // Team services show the project badge only when the project name is non-empty, even if an
        // abbreviation exists. Personal services always hide it, which overrides the VISIBLE set
        // at the start.
        if (item.getServiceType() == 1) {
            if (item.getProjectName() != null && !item.getProjectName().equals("")) {
                holder.getView(R.id.project).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.project).setVisibility(View.GONE);
            }
            holder.setText(R.id.team_service, "团队");
            // getUser() must be non-null here, since its real name is read without a check.
            holder.setText(R.id.username, item.getUser().getRealName() + "的团队服务");
        } else {
            holder.getView(R.id.project).setVisibility(View.GONE);

            holder.setText(R.id.team_service, "个人");
            holder.setText(R.id.username, item.getUser().getRealName() + "的咨询服务");
        }
        // A price of "30" shows "￥30天". A blank price clears the text, so a recycled row does not
        // show the previous price.
        if (item.getServicePrice() != null && !item.getServicePrice().equals("")) {
            holder.setText(R.id.messagess, "￥" + item.getServicePrice() + "天");

        } else {
            holder.setText(R.id.messagess, "");
        }

        holder.setText(R.id.message, item.getServicePackageName());

    }
}
