/*
 * Renders the member list of a team being created or edited, and lets the user delete members.
 * convert picks which action views to show from editAndAddState, which the host sets, together
 * with each entry's state and isAgree values, and it wires the delete container to alert. alert
 * shows a confirmation popup. On confirmation it removes the row from the adapter's data, animates
 * the removal and reports the removed index through OnDelectOnBack.
 */
package com.org.weiyilewen.module.team.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.team.bean.CaseTeamBean;
import com.org.weiyilewen.module.team.bean.CreateTeamBean;
import com.org.weiyilewen.pop.SendPeoplePopBottm;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

public class CreateTeamAdapter extends BaseQuickAdapter<CreateTeamBean, BaseViewHolder> {
    private OnDelectOnBack onDelectOnBack;
    private int editAndAddState;//0时是创建团队 1时是编辑团队
    private int myState;
    private CaseTeamBean.DataBean dataBean;

    public CaseTeamBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(CaseTeamBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public int getMyState() {
        return myState;
    }

    public void setMyState(int myState) {
        this.myState = myState;
    }

    public void setOnDelectOnBack(OnDelectOnBack onDelectOnBack) {
        this.onDelectOnBack = onDelectOnBack;
    }

    public int getEditAndAddState() {
        return editAndAddState;
    }

    public void setEditAndAddState(int editAndAddState) {
        this.editAndAddState = editAndAddState;
    }

    public CreateTeamAdapter(List<CreateTeamBean> datas) {
        super(R.layout.adapter_case_team_create, datas);
    }

    /**
     * Called after the entry has already been removed from getData(), with the index it held, so
     * the receiver sees the list without it.
     */
    public interface OnDelectOnBack {
        void onDelectOnBack(int position);
    }

    @Override
    protected void convert(BaseViewHolder holder, CreateTeamBean entry) {
        System.out.println(entry.getName() + "获取姓名");
        holder.setText(R.id.username, entry.getName());
        // User type 2 shows the position and department joined by a space, and type 8 shows the
        // fixed "个案管理师" label; other types set nothing here.
        if (entry.getUserType() == 2) {
            holder.setText(R.id.userType,  entry.getMyPositions() + " " + entry.getDepartmentName());


        } else if (entry.getUserType() == 8) {
            holder.setText(R.id.userType, "个案管理师");
        }
        ImageView delect = holder.getView(R.id.delect);
        TextView add_people = holder.getView(R.id.add_people);
        LinearLayout delects = holder.getView(R.id.delects);

        // In edit mode the single state value drives all three action views together: 0 hides them
        // and any other value shows them.
        if (editAndAddState == 1) {
            if (entry.getState() == 0) {
                add_people.setVisibility(View.GONE);
                delect.setVisibility(View.GONE);
                delects.setVisibility(View.GONE);
            } else {
                add_people.setVisibility(View.VISIBLE);
                delect.setVisibility(View.VISIBLE);
                delects.setVisibility(View.VISIBLE);
            }

        } else {
            // In create mode state controls only the delete controls, while add_people depends on
            // isAgree instead.
            if (entry.getState() == 0) {
                delect.setVisibility(View.GONE);
                delects.setVisibility(View.GONE);
            } else {
                delect.setVisibility(View.VISIBLE);
                delects.setVisibility(View.VISIBLE);
            }

            // isAgree -1 shows "待加入" and 0 shows "重新邀请", each with its own background; any other
            // value hides the button.
            if (entry.getIsAgree() == -1 ) {
                add_people.setVisibility(View.VISIBLE);
                add_people.setText("待加入");
                add_people.setBackground(getContext().getDrawable(R.drawable.shape_296afc_r5));
            } else if (entry.getIsAgree() == 0) {
                add_people.setVisibility(View.VISIBLE);
                add_people.setText("重新邀请");
                add_people.setBackground(getContext().getDrawable(R.drawable.shape_30be9e_r5));
            } else {
                add_people.setVisibility(View.GONE);
            }
        }
        // Each bind installs a new listener. The index is read at click time, not captured at bind
        // time, so it stays correct after earlier rows have been removed.
        delects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                System.out.println(position + "获取下表");
                alert(position);
            }
        });
        // A missing position is shown as a red prompt asking for the in-group role, and a set
        // position is shown in gray; the colour is set on both branches so recycled rows do not
        // keep the wrong one.
        if (entry.getPosition() == null) {
            holder.setTextColor(R.id.message, getContext().getColor(R.color.red_d43030));
            holder.setText(R.id.message, "请选择您的组内职务");
        } else {
            holder.setText(R.id.message, entry.getPosition());
            holder.setTextColor(R.id.message, getContext().getColor(R.color.gray_a0a6b1));
        }
        GlideUtils.loadDefaultImages(holder.getView(R.id.imgs), entry.getIcon(), 5);

    }

    /**
     * Builds the confirmation popup for one row; position is the adapter position read when the
     * click happened.
     */
    private void alert(int position) {
        SendPeoplePopBottm sendPeoplePopBottm = new SendPeoplePopBottm(getContext(), "删除成员", "是否删除该成员", "取消", "删除", R.color.red_d43030);
        sendPeoplePopBottm.showPopupWindow();
        sendPeoplePopBottm.setOnSendClickListener(new SendPeoplePopBottm.onSendClickListener() {
            @Override
            public void send(View view, int s) {
                // A result of 1 leaves the list unchanged; every other result goes on to delete.
                if (s == 1) {

                } else {
                    // -1 is what getAdapterPosition returns when the holder is no longer bound to
                    // a position, so nothing is removed in that case.
                    if (position == -1) {

                    } else {
                        // The data is removed first and notifyItemRemoved follows, so RecyclerView
                        // sees a list that already matches the removal; the callback runs last.
                        getData().remove(position);
                        notifyItemRemoved(position);
                        if (onDelectOnBack != null) {
                            onDelectOnBack.onDelectOnBack(position);
                        }

                    }
                }

            }
        });
    }
}
