/*
 * Binds each created-team entry to one row of the adapter_cream_team layout. The same views and
 * steps are used as in AddTeamAdapter, but over CreateTeamListBean items and their MemberListBeanX
 * members. convert loads the avatar and fills four texts: the team name, the role-1 leader line,
 * the member count and the joined marker.
 */
package com.org.weiyilewen.module.patientenrollment.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.patientenrollment.PatientenroBean;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

public class CreateTeamAdapter extends BaseQuickAdapter<PatientenroBean.DataBean.CreateTeamListBean, BaseViewHolder> {


    /**
     * Hands the row layout and the created-team list to the base adapter, which passes one item
     * per row to convert.
     */
    public CreateTeamAdapter(List<PatientenroBean.DataBean.CreateTeamListBean> list) {
        super(R.layout.adapter_cream_team, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, PatientenroBean.DataBean.CreateTeamListBean item) {
        GlideUtils.loadDefaultImages(helper.getView(R.id.imgs), item.getTeamAvatar(), 5);
        TextView message = helper.getView(R.id.message);
        TextView username = helper.getView(R.id.username);
        TextView position = helper.getView(R.id.position);
        TextView messagess = helper.getView(R.id.messagess);
        // No null check is made on this list. Its size bounds the leader search and is also the
        // shown count, so for example three members, one with role 1, give a leader line and 成员：3.
        List<PatientenroBean.DataBean.CreateTeamListBean.MemberListBeanX> memberList = item.getMemberList();
        // If several members have role 1, the last one in the list is shown. If none has it, the
        // username view is left empty for this row.
        username.setText("");
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getTeamUserRole() == 1) {
                username.setText("组长: " + memberList.get(i).getUserName());
            }
        }
        message.setText(item.getTeamName());
        position.setText("成员："+memberList.size());
        // The else clears the marker, since a reused row view would otherwise keep 已入组 from the
        // team last bound to it.
        if (item.isIsJoinTeam()) {
            messagess.setText("已入组");
        } else {
            messagess.setText("");
        }
    }


}
