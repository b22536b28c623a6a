/*
 * Fills each team row from a CaseTeamBean.DataBean: the name, the avatar, the member count, an
 * "open" marker that is hidden for status 1, and a role label chosen from the user's role in the
 * team.
 */
package com.org.weiyilewen.module.team.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.team.bean.CaseTeamBean;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

public class CaseTeamAdapter extends BaseQuickAdapter<CaseTeamBean.DataBean, BaseViewHolder> {
    public CaseTeamAdapter(List<CaseTeamBean.DataBean> datas) {
        super(R.layout.adapter_case_team, datas);
    }
    @Override
    protected void convert(BaseViewHolder holder, CaseTeamBean.DataBean entry) {

        holder.setText(R.id.message, entry.getTeamName());
        GlideUtils.loadDefaultImages(holder.getView(R.id.imgs), entry.getTeamAvatar(), 5);

        // Visibility is set on both branches because rows are recycled, and a marker hidden for
        // one team would otherwise carry over to the next.
        if (entry.getTeamStatus() == 1) {
            holder.getView(R.id.open).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.open).setVisibility(View.VISIBLE);
        }
        // Concatenating with "" passes text; a bare int would select BaseViewHolder's
        // string-resource overload of setText.
        holder.setText(R.id.position, entry.getTeamNumber() + "");
        // Role 1 shows "组长" and 2 shows "可管理"; any other role clears the label so a reused row
        // keeps no old text.
        if (entry.getTeamUserRole() == 1) {
            holder.setText(R.id.messagess, "组长");
        } else if (entry.getTeamUserRole() == 2) {
            holder.setText(R.id.messagess, "可管理");
        } else {
            holder.setText(R.id.messagess, "");
        }




    }

}
