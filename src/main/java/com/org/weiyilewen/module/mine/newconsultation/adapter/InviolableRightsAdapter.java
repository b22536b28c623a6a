/*
 * Binds team members to rows showing the avatar, name, role name, share percentage and user type
 * label. The percentage uses the member's allocationProportion. When that is blank, it falls back
 * to "100%" for role 1 and "0%" for other non-null roles. When statepe is 2, the role text is
 * replaced with "个人".
 */
package com.org.weiyilewen.module.mine.newconsultation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.mine.newconsultation.bean.TeamMessageBean;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

public class InviolableRightsAdapter extends BaseQuickAdapter<TeamMessageBean.DataDTO, BaseViewHolder> {
    public InviolableRightsAdapter(List<TeamMessageBean.DataDTO> data) {
        super(R.layout.activity_team_message, data);
    }


    public int getStatepe() {
        return statepe;
    }
    public void setStatepe(int statepe) {
        this.statepe = statepe;
    }

    /**
     * Set by the owner before binding. The value 2 switches the role text of every row to "个人".
     */
    private int statepe;

    @Override
    protected void convert(BaseViewHolder holder, TeamMessageBean.DataDTO item) {
        GlideUtils.loadDefaultImages((ImageView) holder.getView(R.id.imgs),item.getUserAvatar(),5);
        holder.setText(R.id.username, item.getUserName());
        holder.setText(R.id.message, item.getTeamUserRoleName());
        // When the role is null, the proportion is cut at the first dot, so "33.50" shows "33%".
        // In that case the proportion must not be null, since split is called on it directly.
        if (item.getTeamUserRole() != null) {
            if (item.getTeamUserRole() == 1) {
                if (item.getAllocationProportion() != null && !item.getAllocationProportion().equals("")) {
                    holder.setText(R.id.percentage, item.getAllocationProportion() + "%");
                } else {
                    holder.setText(R.id.percentage, "100%");
                }

            } else {
                if (item.getAllocationProportion() != null && !item.getAllocationProportion().equals("")) {
                    holder.setText(R.id.percentage, item.getAllocationProportion() + "%");
                } else {
                    holder.setText(R.id.percentage, "0%");
                }
            }
        }else {
            String percentage = item.getAllocationProportion().split("\\.")[0];
            holder.setText(R.id.percentage, percentage+ "%");
        }

        // Only user types 2 and 8 get a label; any other value leaves the userType text as it was.
        if (item.getUserType() == 2) {
            holder.setText(R.id.userType, "医生");
        } else if (item.getUserType() == 8) {
            holder.setText(R.id.userType, "个案管理师");
        }
        if (statepe==2){
            holder.setText(R.id.message, "个人");
        }
    }
}
