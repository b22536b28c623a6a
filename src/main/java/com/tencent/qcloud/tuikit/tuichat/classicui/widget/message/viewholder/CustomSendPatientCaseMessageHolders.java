/*
 * A counterpart of CustomSendPatientCaseMessageHolder that binds
 * CustomSendPatientCaseMessageBeans, which carry a CustomMaManageMessage payload, in the same
 * layout. A tap on the case area posts an EventReqPationAuth with state 1 on the default EventBus.
 * The event's patientId comes from the payload's patientUserId rather than its patientId.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSendPatientCaseMessageBeans;
import com.tencent.qcloud.tuikit.tuichat.model.EventReqPationAuth;

import org.greenrobot.eventbus.EventBus;

public class CustomSendPatientCaseMessageHolders extends MessageContentHolder {
    /**
     * Shares CustomSendPatientCaseMessageHolder's tag, so log output from both holders uses one
     * tag.
     */
    public static final String TAG = CustomSendPatientCaseMessageHolder.TAG;


    private TextView custom_message_extire_title_tv;
    private TextView custom_message_extire_content_tv;
    private TextView custom_message_to_detail_tv;
    private LinearLayout ll_case;


    public CustomSendPatientCaseMessageHolders(View itemView) {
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
        CustomMaManageMessage customMessage = null;
        if (msg instanceof CustomSendPatientCaseMessageBeans) {
            CustomSendPatientCaseMessageBeans customMessageBean = (CustomSendPatientCaseMessageBeans) msg;
            customMessage = customMessageBean.getCustomMaManageMessage();
        }
        // The texts are written only when a payload exists, and the listener below is installed
        // either way.
        if (customMessage != null) {
            custom_message_extire_title_tv.setText(customMessage.title);
            custom_message_extire_content_tv.setText(customMessage.desc);
        }
        CustomMaManageMessage finalCustomMessage = customMessage;
        ll_case.setOnClickListener(v -> {
                    // A null payload ends the tap silently; the sibling holder shows a toast at
                    // this point.
                    if (finalCustomMessage == null) {
                        return;
                    }
                    System.out.println("执行了这里" + finalCustomMessage.patientId);
                    // A payload without visitorId shows a toast and posts nothing.
                    if (finalCustomMessage.visitorId==null) {
                        ToastUtil.toastShortMessage("visitorId为空");
                        return;
                    }
                    EventReqPationAuth eventReqPationAuth = new EventReqPationAuth();
                    eventReqPationAuth.to = msg.isGroup() ? msg.getGroupId() : msg.getUserId();
                    // The payload fields cross over: visitorId, as a string, becomes
                    // patientUserId, and the payload's patientUserId becomes patientId. For
                    // example, visitorId 7 gives patientUserId "7".
                    eventReqPationAuth.patientUserId = String.valueOf(finalCustomMessage.visitorId);
                    eventReqPationAuth.patientId = finalCustomMessage.patientUserId;
                    // State 1 sets this event apart from the state 2 posted by
                    // CustomSendPatientCaseMessageHolder.
                    eventReqPationAuth.state = 1;
                    EventBus.getDefault().post(eventReqPationAuth);
                }
        );

        // The bubble background is applied on every bind, whatever the payload.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
