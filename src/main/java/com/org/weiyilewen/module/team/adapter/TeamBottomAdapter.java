/*
 * Renders the role choices for a team member as selectable tiles. Each tile first takes its
 * background from the entry's state. Then roleState, team_user_role and group_state, which the
 * host sets before binding, decide which tile is marked as the current role and whether the "设为组长"
 * tile is disabled with a notice. The enabled flag and text colours are restored at the start of
 * every bind, so disabled styling never carries over into a recycled holder.
 */
package com.org.weiyilewen.module.team.adapter;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.team.bean.TeamBottomBean;

import java.util.List;

public class TeamBottomAdapter extends BaseQuickAdapter<TeamBottomBean, BaseViewHolder> {
    /**
     * Compared with each entry's team role, so that the matching tile is drawn as selected.
     */
    private int team_user_role;
    /**
     * Only the value 1 is checked; it disables the "设为组长" tile.
     */
    private int group_state;//该团队的组长状态
    /**
     * A value of 1 chooses the mode in which every tile is centred and the matching entry is
     * marked; any other value chooses the mode in which the current role's tile is only
     * highlighted.
     */
    private int roleState;


    public void setRoleState(int roleState) {
        this.roleState = roleState;
    }

    public int getGroup_state() {
        return group_state;
    }

    public void setGroup_state(int group_state) {
        this.group_state = group_state;
    }

    public int getTeam_user_role() {
        return team_user_role;
    }

    public void setTeam_user_role(int team_user_role) {
        this.team_user_role = team_user_role;
    }

    public TeamBottomAdapter(List<TeamBottomBean> data) {
        super(R.layout.adapter_team_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamBottomBean entry) {
        holder.setText(R.id.role, entry.getRole());
        if (entry.getState() == 0) {
            holder.setBackgroundResource(R.id.bglayout, entry.getNoSelectedImg());
        } else {
            holder.setBackgroundResource(R.id.bglayout, entry.getSelectedImg());
        }

        TextView messageDetails = holder.getView(R.id.messageDetails);
        TextView role = holder.getView(R.id.role);
        // Restore the enabled state and text colours a reused holder may still carry.
        holder.setEnabled(R.id.bglayout, true);
        // On the first bind of a view, its inflated colours are saved as tags; later binds reapply
        // them, which undoes the gray set by a previously disabled entry.
        if (role.getTag(R.id.role) == null) {
            role.setTag(R.id.role, role.getTextColors());
            messageDetails.setTag(R.id.messageDetails, messageDetails.getTextColors());
        }
        role.setTextColor((ColorStateList) role.getTag(R.id.role));
        messageDetails.setTextColor((ColorStateList) messageDetails.getTag(R.id.messageDetails));

        // In this mode every tile hides its detail text and centres its label. A tile matching
        // team_user_role also gets state set to 1, which changes the bean itself and not just the
        // view.
        if (roleState == 1) {
            messageDetails.setVisibility(View.GONE);
            role.setGravity(Gravity.CENTER);
            if (entry.getTeam_user_role() == team_user_role) {
                entry.setState(1);
                holder.setBackgroundResource(R.id.bglayout, entry.getSelectedImg());
            }   
            // The leader tile is found by its display text; when group_state is 1 the tile is
            // disabled, drawn in gray on its disable image and given an explanation.
            if (entry.getRole().equals("设为组长")) {
                if (group_state == 1) {
                    messageDetails.setVisibility(View.VISIBLE);
                    messageDetails.setText("团队仅可设置一名组长");
                    holder.setEnabled(R.id.bglayout, false);
                    holder.setBackgroundResource(R.id.bglayout, entry.getDisableImg());
                    holder.setTextColor(R.id.role, getContext().getColor(R.color.gray_9));
                    holder.setTextColor(R.id.messageDetails, getContext().getColor(R.color.gray_9));
                }
            }
        } else {
            System.out.println(group_state + "获取type" + team_user_role);
            // The tile of the current role is highlighted. The leader tile is disabled only when
            // it is not the current role and group_state is 1, so a leader viewing their own tile
            // sees it selected, not disabled.
            if (entry.getTeam_user_role() == team_user_role) {
                messageDetails.setVisibility(View.GONE);
                role.setGravity(Gravity.CENTER);
                holder.setBackgroundResource(R.id.bglayout, entry.getSelectedImg());
            } else {
                if (entry.getRole().equals("设为组长")) {
                    if (group_state == 1) {
                        messageDetails.setVisibility(View.VISIBLE);
                        messageDetails.setText("团队仅可设置一名组长");
                        holder.setEnabled(R.id.bglayout, false);
                        holder.setBackgroundResource(R.id.bglayout, entry.getDisableImg());
                        holder.setTextColor(R.id.role, getContext().getColor(R.color.gray_9));
                        holder.setTextColor(R.id.messageDetails, getContext().getColor(R.color.gray_9));
                    } else {
                        messageDetails.setVisibility(View.GONE);
                        role.setGravity(Gravity.CENTER);
                    }
                } else {
                    messageDetails.setVisibility(View.GONE);
                    role.setGravity(Gravity.CENTER);
                }
            }
        }

    }

}
