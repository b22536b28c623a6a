/*
 * Binds each invitation record to a row of adapter_lwnewfriend. The isAgree string picks the
 * layout: "-1" shows the pending block with accept and reject buttons, and other values show a
 * result block with a status label. The buttons pass the record and a state string to the
 * OnCallBack that the host registers.
 */
package com.org.weiyilewen.module.lwfriends.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.lwfriends.bean.LwfriendBean;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

public class LWNewFriendAdapter extends BaseQuickAdapter<LwfriendBean.DataBean.RecordsBean, BaseViewHolder> {

    private OnCallBack onCallBack;

    public LWNewFriendAdapter(List<LwfriendBean.DataBean.RecordsBean> data) {
        super(R.layout.adapter_lwnewfriend, data);
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LwfriendBean.DataBean.RecordsBean data) {
        TextView tv_team_titlew = helper.getView(R.id.titles);
        TextView usernamees = helper.getView(R.id.username);
        TextView team_title = helper.getView(R.id.team_title);
        TextView hospital_lable = helper.getView(R.id.hospitalNames);
        TextView time = helper.getView(R.id.time);
        TextView no = helper.getView(R.id.no);
        TextView yes = helper.getView(R.id.yes);
        TextView yes_title = helper.getView(R.id.yes_title);
        TextView title = helper.getView(R.id.title);
        TextView timees = helper.getView(R.id.timees);
        ConstraintLayout other = helper.getView(R.id.other);
        LinearLayout head = helper.getView(R.id.head);
        ConstraintLayout heads = helper.getView(R.id.heads);


        //tv_team_titlew公用的标题
        tv_team_titlew.setText(("邀请您加入" + data.getTeamName()));
        title.setText("用户【" + data.getUserName() + "】邀请您加入" + data.getTeamName()+",请前往工作站查看团队信息");
        usernamees.setText(data.getUserName());

        // userType 2 shows title plus department; any other value shows a fixed role label.
        if (data.getUserType() == 2) {

            team_title.setText(data.getTitle() + " " + data.getDepartmentName());

        } else {
            team_title.setText("个案管理师");
        }
        hospital_lable.setText(data.getHospitalName());
        System.out.println(data.getIsAgree() + "获取状态");
        // Compared as a string; "-1" marks a pending record, so its action rows show and the
        // result block hides.
        if (data.getIsAgree().equals("-1")) {
            head.setVisibility(View.VISIBLE);
            heads.setVisibility(View.VISIBLE);
            other.setVisibility(View.GONE);
            time.setText(data.getApplyTimePeriod());
        } else {
            // Only "1", "0" and "-2" set the status label; "0" and "-2" also drop the trailing
            // sentence from title.
            if (data.getIsAgree().equals("1")) {
                yes_title.setText("已同意");

            } else if (data.getIsAgree().equals("0")) {
                yes_title.setText("已拒绝");
                title.setText("用户【" + data.getUserName() + "】邀请您加入" + data.getTeamName());

            } else if (data.getIsAgree().equals("-2")) {
                title.setText("用户【" + data.getUserName() + "】邀请您加入" + data.getTeamName());

                yes_title.setText("已取消");
            }

            timees.setText(data.getApplyTimePeriod());
            head.setVisibility(View.GONE);
            heads.setVisibility(View.GONE);
            other.setVisibility(View.VISIBLE);
        }


        GlideUtils.loadDefaultImages(((ImageView) helper.getView(R.id.imges)), data.getTeamAvatar(), 5);

        // Listeners are set again on every bind so a recycled row reports its current record; with
        // no callback registered, taps do nothing.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallBack != null) {
                    onCallBack.onCallBack(data, "0");
                }
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) {
                    onCallBack.onCallBack(data, "1");
                }
            }
        });
    }

    /**
     * state is "0" for reject and "1" for accept, as sent by the row buttons.
     */
    public interface OnCallBack {
        void onCallBack(LwfriendBean.DataBean.RecordsBean t, String state);
    }
}
