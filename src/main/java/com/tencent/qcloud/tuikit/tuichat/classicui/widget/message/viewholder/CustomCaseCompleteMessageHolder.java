/*
 * Renders a completed-case card from a CustomCaseCompleteMessageBean payload: title, diagnosis
 * name, chief complaint and past illness history. The description is set but hidden. Tapping the
 * case area starts the activity registered as "CaseDetailShowActivity" through TUICore, passing a
 * Bundle with the patient user ID and name, the case ID, an isMe flag and the conversation target.
 * The listener is installed on every bind, and the payload is checked only when tapped. When the
 * payload is null, the texts are not touched.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCaseCompleteMessageBean;

public class CustomCaseCompleteMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomCaseCompleteMessageHolder";

    private TextView custom_message_extire_title_tv;
    private TextView custom_message_extire_content_tv;
    private TextView tv_diagName;
    private TextView tv_chiefComplaint;
    private TextView tv_pastIllnessHistory;
    private TextView custom_message_to_detail_tv;
    private LinearLayout ll_case;

    public CustomCaseCompleteMessageHolder(View itemView) {
        super(itemView);
        custom_message_extire_title_tv = itemView.findViewById(R.id.custom_message_extire_title_tv);
        custom_message_extire_content_tv = itemView.findViewById(R.id.custom_message_extire_content_tv);
        tv_diagName = itemView.findViewById(R.id.tv_diagName);
        tv_chiefComplaint = itemView.findViewById(R.id.tv_chiefComplaint);
        tv_pastIllnessHistory = itemView.findViewById(R.id.tv_pastIllnessHistory);
        custom_message_to_detail_tv = itemView.findViewById(R.id.custom_message_to_detail_tv);
        ll_case = itemView.findViewById(R.id.ll_case);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_case_complete_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof CustomCaseCompleteMessageBean) {
            customMaManageMessage = ((CustomCaseCompleteMessageBean) msg).getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            custom_message_extire_title_tv.setText(customMaManageMessage.title);
            custom_message_extire_content_tv.setText(customMaManageMessage.desc);
            // The description text is still set, but the view is hidden on every payload bind, and
            // nothing in this holder makes it visible again.
            custom_message_extire_content_tv.setVisibility(View.GONE);
            tv_diagName.setText(customMaManageMessage.diagName);
            tv_chiefComplaint.setText(customMaManageMessage.chiefComplaint);
            tv_pastIllnessHistory.setText(customMaManageMessage.pastIllnessHistory);
        }
        // Effectively final copy for the lambda. The fields are read at tap time, so a tap
        // without a payload does nothing.
        CustomMaManageMessage finalCustomMaManageMessage = customMaManageMessage;
        ll_case.setOnClickListener(view -> {
            if (finalCustomMaManageMessage == null) {
                return;
            }
            final Bundle bundle = new Bundle();
            // The key "patientId" carries patientUserId, not the payload's patientId field. The
            // receiving activity reads these key names, so they must stay in step with it.
            bundle.putString("patientId", finalCustomMaManageMessage.patientUserId);
            bundle.putString("patientName", finalCustomMaManageMessage.patientUserName);
            bundle.putLong("caseId", finalCustomMaManageMessage.id);
            // True only when relation equals 0. For example, a relation of 1 passes false.
            bundle.putBoolean("isMe", finalCustomMaManageMessage.relation == 0);
            // The group ID for group chats, otherwise the peer's user ID.
            bundle.putString("to", msg.isGroup() ? msg.getGroupId() : msg.getUserId());
            // The activity is looked up by its registered name through TUICore, not by a class
            // reference.
            TUICore.startActivity("CaseDetailShowActivity", bundle);
        });
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
