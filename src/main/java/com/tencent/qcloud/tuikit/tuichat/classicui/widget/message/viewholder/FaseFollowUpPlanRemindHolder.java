/*
 * Binds a reminder bubble for a FaseFollowUpPlanRemindBean message, showing the title and
 * description from its CustomMaManageMessage. layoutVariableViews resets the stored payload and
 * extracts it again from the message. It writes the two texts only when a payload exists, then
 * attaches a click listener that just logs.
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
import com.tencent.qcloud.tuikit.tuichat.bean.message.FaseFollowUpPlanRemindBean;

public class FaseFollowUpPlanRemindHolder extends MessageContentHolder {
    private TextView tv_contents;
    private TextView tv_title;
    private TextView time;
    private LinearLayout ll_agree;
    CustomMaManageMessage customMaManageMessage = null;
    private  Gson gson=new Gson();
    public FaseFollowUpPlanRemindHolder(View itemView) {
        super(itemView);
        tv_contents = itemView.findViewById(R.id.tv_content);
        tv_title = itemView.findViewById(R.id.tv_title);
        time = itemView.findViewById(R.id.time);
        ll_agree = itemView.findViewById(R.id.ll_agree);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.followupplanremind;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Reset on each bind so a recycled holder does not keep the previous row's payload.
        customMaManageMessage = null;
        System.out.println(msg);
        // Any message that is not a FaseFollowUpPlanRemindBean leaves the payload null, and then
        // the texts are not written.
        if (msg instanceof FaseFollowUpPlanRemindBean) {
            FaseFollowUpPlanRemindBean customMessageBean = (FaseFollowUpPlanRemindBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        Gson gson = new Gson();
        ReceiverUserIdDBean bean = gson.fromJson(gson.toJson(msg), ReceiverUserIdDBean.class);
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.title);
            tv_contents.setText(customMaManageMessage.desc);
        }
        // A new listener replaces the old one on every bind, so the view never holds more than
        // one.
        ll_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("获取idhdsdhak");
            }
        });
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
