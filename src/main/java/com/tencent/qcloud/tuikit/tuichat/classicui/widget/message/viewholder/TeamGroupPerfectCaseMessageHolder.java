/*
 * Shows a team-group case card whose title and description come from the message payload. The
 * payload is kept in a field that is reset on each bind, so a message of another type leaves it
 * null. When it is null, the two texts are cleared. The card's container gets a click listener
 * that does nothing.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ReceiverUserIdDBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TeamGroupPerfectCaseMessageBean;

public class TeamGroupPerfectCaseMessageHolder extends MessageContentHolder {
    private TextView tv_titles;
    private TextView tv_contents;
    private ImageView iv_heads;
    private LinearLayout ll_agrees;

    public TeamGroupPerfectCaseMessageHolder(View itemView) {
        super(itemView);
        tv_titles = itemView.findViewById(R.id.tv_title);
        tv_contents = itemView.findViewById(R.id.tv_content);
        iv_heads = itemView.findViewById(R.id.iv_head);
        ll_agrees = itemView.findViewById(R.id.ll_agree);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.team_groud_case;
    }

    /**
     * Reset to null at the start of every bind, so it only ever holds the current message's
     * payload.
     */
    CustomMaManageMessage customMaManageMessage = null;

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        customMaManageMessage = null;
        System.out.println(msg);

        if (msg instanceof TeamGroupPerfectCaseMessageBean) {
            TeamGroupPerfectCaseMessageBean teamGroupPerfectCaseMessageBean = (TeamGroupPerfectCaseMessageBean) msg;

            customMaManageMessage = teamGroupPerfectCaseMessageBean.getCustomMaManageMessage();
        }
        // Writes the whole message bean to JSON with Gson and parses it back as
        // ReceiverUserIdDBean. Fields are matched by JSON name, and any field missing from the
        // JSON keeps its default.
        ReceiverUserIdDBean receiverUserIdDBean = new Gson().fromJson(new Gson().toJson(msg), ReceiverUserIdDBean.class);

        // Title and desc come from the payload and are cleared when there is none. The bubble
        // background applies either way.
        if (customMaManageMessage!=null) {
            tv_titles.setText(customMaManageMessage.title);
            tv_contents.setText(customMaManageMessage.desc);


            ll_agrees.setOnClickListener(view -> {
            });

        } else {
            // Clearing matters because rows are reused: without it, a message with no payload
            // would show the previous row's text.
            tv_titles.setText("");
            tv_contents.setText("");
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);

    }
}
