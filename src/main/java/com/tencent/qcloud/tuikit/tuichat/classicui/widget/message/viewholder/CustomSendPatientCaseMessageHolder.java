/*
 * Renders a patient case card and, on tap, posts an EventReqPationAuth with state 2 on the default
 * EventBus for a subscriber to handle. Its payload type is CustomMaManageMessages, not the
 * CustomMaManageMessage used by the other holders here. The click handler maps the payload's
 * visitorId and patientId onto the event, along with the conversation target. A missing payload or
 * visitorId stops the tap with a toast.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessages;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSendPatientCaseMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventReqPationAuth;

import org.greenrobot.eventbus.EventBus;

public class CustomSendPatientCaseMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomSendPatientCaseMessageHolder";

    private TextView custom_message_extire_title_tv;
    private TextView custom_message_extire_content_tv;
    private TextView custom_message_to_detail_tv;
    private LinearLayout ll_case;


    public CustomSendPatientCaseMessageHolder(View itemView) {
        super(itemView);
        custom_message_extire_title_tv = itemView.findViewById(R.id.custom_message_extire_title_tv);
        custom_message_extire_content_tv = itemView.findViewById(R.id.custom_message_extire_content_tv);
        custom_message_to_detail_tv = itemView.findViewById(R.id.custom_message_to_detail_tv);
        ll_case = itemView.findViewById(R.id.ll_case);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_send_patient_case_layout;
    }


    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The payload is read from CustomSendPatientCaseMessageBean, and any other message type
        // leaves it null.
        CustomMaManageMessages customMessage = null;
        if (msg instanceof CustomSendPatientCaseMessageBean) {
            CustomSendPatientCaseMessageBean customMessageBean = (CustomSendPatientCaseMessageBean) msg;
            customMessage = customMessageBean.getCustomMaManageMessage();
        }
        // With no payload the texts are left unchanged, but the listener below is still installed.
        if (customMessage != null) {
            custom_message_extire_title_tv.setText(customMessage.title);
            custom_message_extire_content_tv.setText(customMessage.desc);
        }    CustomMaManageMessages finalCustomMessage = customMessage;
        // Both a null payload and a null visitorId show the same toast and post nothing.
        ll_case.setOnClickListener(v -> {
            if (finalCustomMessage==null){
                ToastUtil.toastShortMessage("消息已过期");
                return;
            }
            // visitorId is compared with null, so it is a reference type. String.valueOf later
            // gives its text form, for example 1024 becomes "1024".
            if (finalCustomMessage.visitorId==null) {
                ToastUtil.toastShortMessage("消息已过期");
                return;
            }
            System.out.println();
            EventReqPationAuth eventReqPationAuth = new EventReqPationAuth();
            // The event target is the group ID in a group chat and the peer user ID otherwise.
            eventReqPationAuth.to =  msg.isGroup() ? msg.getGroupId() : msg.getUserId();
            eventReqPationAuth.patientUserId =  String.valueOf(finalCustomMessage.visitorId);
            eventReqPationAuth.patientId = finalCustomMessage.patientId;
            System.out.println(finalCustomMessage.visitorId+"获取Id");
            // State 2 sets this event apart from CustomSendPatientCaseMessageHolders, which posts
            // the same event with state 1.
            eventReqPationAuth.state = 2;
            EventBus.getDefault().post(eventReqPationAuth);
        });



        // The bubble background is applied on every bind, whatever the payload.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
