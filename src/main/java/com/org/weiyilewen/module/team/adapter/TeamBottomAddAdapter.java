/*
 * Renders candidates for adding to a team: the name, the avatar, the title and department or the
 * "个案管理师" label, the hospital, and an invite status written into the delect view. The status
 * mapping depends on editAndAddState, so an isApplyed value of 0 reads as invited only when
 * adding.
 */
package com.org.weiyilewen.module.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.team.bean.CreateTeamSelectBean;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

public class TeamBottomAddAdapter extends BaseQuickAdapter<CreateTeamSelectBean.DataBean, BaseViewHolder> {
    private int editAndAddState;//0添加团队 1编辑团队

    public int getEditAndAddState() {
        return editAndAddState;
    }

    public void setEditAndAddState(int editAndAddState) {
        this.editAndAddState = editAndAddState;
    }

    public TeamBottomAddAdapter(List<CreateTeamSelectBean.DataBean> data) {
        super(R.layout.adapter_team_bottom_add, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CreateTeamSelectBean.DataBean entry) {
        holder.setText(R.id.username, entry.getUserName());
        GlideUtils.loadDefaultImages(holder.getView(R.id.img), entry.getAvatar(), 5);
        if (entry.getUserType() == 2) {
            holder.setText(R.id.userType,  entry.getTitle() + " " + entry.getDepartmentName());
        } else if (entry.getUserType() == 8) {
            holder.setText(R.id.userType, "个案管理师");
        }
        holder.setText(R.id.message, entry.getHospitalName());
        // In edit mode, 1 shows "已邀请", 2 shows "已加入", and anything else empties the label.
        if (editAndAddState == 1) {
            if (entry.getIsApplyed() == 1) {
                holder.setText(R.id.delect, "已邀请");
            } else if (entry.getIsApplyed() == 2) {
                holder.setText(R.id.delect, "已加入");
            } else {
                holder.setText(R.id.delect,"");
            }
        } else {
            System.out.println(entry.getIsApplyed() + "ssd");
            // When adding, 0 and 1 both read "已邀请", so an entry with isApplyed 0 shows as invited
            // here but shows blank in edit mode.
            if (entry.getIsApplyed() == 1 || entry.getIsApplyed() == 0) {
                holder.setText(R.id.delect, "已邀请");
            } else if (entry.getIsApplyed() == 2) {
                holder.setText(R.id.delect, "已加入");
            } else {
                holder.setText(R.id.delect,"");
            }
        }
    }

}
