/*
 * Binds a new-style follow-up plan bubble for FollowUpPlanMessageNewBean messages. It shows only
 * the title from the message's CustomMaManageMessage, setting an empty title when there is no
 * payload. Each bind attaches a click listener that only logs.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ReceiverUserIdDBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FollowUpPlanMessageNewBean;

/**
 * 新随访计划
 */
public class FollowUpPlanMessageNewHolder extends MessageContentHolder {
    private TextView tv_contents;
    private TextView tv_title;
    private TextView time;
    private LinearLayout ll_agree;
    CustomMaManageMessage customMaManageMessage = null;
    private  Gson gson=new Gson();
    public FollowUpPlanMessageNewHolder(View itemView) {
        super(itemView);
        tv_contents = itemView.findViewById(R.id.tv_content);
        tv_title = itemView.findViewById(R.id.tv_title);
        time = itemView.findViewById(R.id.time);
        ll_agree = itemView.findViewById(R.id.ll_agree);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.followupplannew;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Reset on each bind so a recycled holder does not keep the previous row's payload.
        customMaManageMessage = null;
        System.out.println(msg);
        // Any other message type leaves the payload null, which leads to the empty title below.
        if (msg instanceof FollowUpPlanMessageNewBean) {
            FollowUpPlanMessageNewBean customMessageBean = (FollowUpPlanMessageNewBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        Gson gson = new Gson();
        ReceiverUserIdDBean bean = gson.fromJson(gson.toJson(msg), ReceiverUserIdDBean.class);
        if (customMaManageMessage != null) {
            System.out.println("书大红色的"+customMaManageMessage.title);
            tv_title.setText(customMaManageMessage.title);
        } else {
            tv_title.setText("");
        }
        // A new listener replaces the previous one on every bind.
        ll_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("获取idhdsdhak");
            }
        });
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
