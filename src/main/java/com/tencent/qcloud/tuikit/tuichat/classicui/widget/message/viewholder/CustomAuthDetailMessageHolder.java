/*
 * Renders an authorization-detail card with the title and description of a
 * CustomAuthDetailMessageBean payload. Tapping the case-list text posts an EventReqPationAuth on
 * the default EventBus. The event names the conversation target, the payload's visitor ID as the
 * patient user ID, and its patient ID. The listener is installed on every bind, and the payload is
 * checked only at tap time. A missing payload or a missing visitor ID shows a short toast and
 * posts nothing.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomAuthDetailMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventReqPationAuth;

import org.greenrobot.eventbus.EventBus;

public class CustomAuthDetailMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomAuthDetailMessageHolder";

    private TextView custom_message_extire_title_tv;
    private TextView custom_message_extire_content_tv;
    private TextView tv_to_case_list;

    public CustomAuthDetailMessageHolder(View itemView) {
        super(itemView);
        custom_message_extire_title_tv = itemView.findViewById(R.id.custom_message_extire_title_tv);
        custom_message_extire_content_tv = itemView.findViewById(R.id.custom_message_extire_content_tv);
        tv_to_case_list = itemView.findViewById(R.id.tv_to_case_list);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_auth_detail_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof CustomAuthDetailMessageBean) {
            customMaManageMessage = ((CustomAuthDetailMessageBean) msg).getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            custom_message_extire_title_tv.setText(customMaManageMessage.title);
            custom_message_extire_content_tv.setText(customMaManageMessage.desc);
        }
        // Effectively final copy that the anonymous listener can capture, because
        // customMaManageMessage is reassigned above.
        CustomMaManageMessage finalCustomMaManageMessage = customMaManageMessage;
        tv_to_case_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both guards show the same toast and return before any event is built.
                if (finalCustomMaManageMessage == null) {
                    ToastUtil.toastShortMessage("消息已过期");
                    return;
                }
                // Compared with null, so visitorId is a reference type. String.valueOf then yields
                // its text, for example a value of 7 becomes "7".
                if (finalCustomMaManageMessage.visitorId == null) {
                    ToastUtil.toastShortMessage("消息已过期");
                    return;
                }
                EventReqPationAuth eventTrash = new EventReqPationAuth();
                // Group messages address the group ID, and one-to-one messages address the peer's
                // user ID.
                eventTrash.to = msg.isGroup() ? msg.getGroupId() : msg.getUserId();
                eventTrash.patientUserId = String.valueOf(finalCustomMaManageMessage.visitorId);
                eventTrash.patientId = finalCustomMaManageMessage.patientId;
                EventBus.getDefault().post(eventTrash);
            }
        });
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
