/*
 * Binds each team member to a row of adapter_group for the member list in GroupInfoSActivity.
 * BaseQuickAdapter calls convert for each row it shows. The member's user type chooses which pair
 * of name and title views is filled and shown, and every row then gets its hospital name and
 * avatar.
 */
package com.org.weiyilewen.module.groupinfo;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

public class GroupInfoSAdapter extends BaseQuickAdapter<GroupInfoBean.DataBean.TeamMemberListBean, BaseViewHolder> {
    /**
     * The activity creates it with an empty list and replaces the rows through setList once the
     * members load.
     */
    public GroupInfoSAdapter(List<GroupInfoBean.DataBean.TeamMemberListBean> data) {
        super(R.layout.adapter_group,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupInfoBean.DataBean.TeamMemberListBean item) {

        // Types 2 and 8 use the username/userType pair, with type 8 showing a fixed label instead
        // of title and department. Type 666 uses the usernames/userTypes pair. Any other type
        // clears the text of these four views, so a recycled row shows no name or title.
        if (item.getUserType() == 2) {
            helper.setText(R.id.username, item.getUserName());
            // Title and department are joined by a space. By string concatenation a null from
            // either getter appears as the text null, for example "null Cardiology".
            helper.setText(R.id.userType, item.getTitle() + " " + item.getDepartmentName());
            helper.setVisible(R.id.username, true);
            helper.setVisible(R.id.userType, true);
            helper.setGone(R.id.usernames, true);
            helper.setGone(R.id.userTypes, true);
        }else if (item.getUserType() == 8){
            helper.setText(R.id.username, item.getUserName());
            helper.setText(R.id.userType, "个案管理师");
            helper.setVisible(R.id.username, true);
            helper.setVisible(R.id.userType, true);
            helper.setGone(R.id.usernames, true);
            helper.setGone(R.id.userTypes, true);
        } else if (item.getUserType() == 666) {
            helper.setText(R.id.usernames, item.getUserName());
            helper.setText(R.id.userTypes, item.getTitle());
            helper.setGone(R.id.username, true);
            helper.setGone(R.id.userType, true);
            helper.setVisible(R.id.usernames, true);
            helper.setVisible(R.id.userTypes, true);

        } else {
            // Only the text is cleared; each view keeps the visibility the recycled row already
            // had.
            helper.setText(R.id.username, "");
            helper.setText(R.id.userType, "");
            helper.setText(R.id.usernames, "");
            helper.setText(R.id.userTypes, "");
        }
        System.out.println(item.getUserType() + "-----" + item.getUserName() + item.getTitle() + " " + item.getDepartmentName());
        // Runs for every user type, including the unmatched ones.
        helper.setText(R.id.message, item.getHospitalName());
        GlideUtils.loadDefaultImages((ImageView) helper.getView(R.id.imgs), item.getUserAvatar(), 5);
    }
}
