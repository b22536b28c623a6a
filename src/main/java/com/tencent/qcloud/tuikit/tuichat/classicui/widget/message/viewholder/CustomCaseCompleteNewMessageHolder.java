/*
 * Renders a newer completed-case card from a CustomCaseCompleteNewMessageBean payload. It shows
 * the title, the disease as the diagnosis, the chief complaint, past illness history and allergy
 * history. The description is set but hidden. Tapping the detail area posts an
 * EventConsultingService on the default EventBus with the visit record ID, the conversation
 * target, the literal "check" and the family group ID. The listener is attached on every bind, and
 * a null payload makes the tap do nothing.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCaseCompleteNewMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventConsultingService;

import org.greenrobot.eventbus.EventBus;

public class CustomCaseCompleteNewMessageHolder extends MessageContentHolder {
    /**
     * This tag string is identical to the one in CustomCaseCompleteMessageHolder, so it alone
     * cannot tell log lines from the two holders apart.
     */
    public static final String TAG = "CustomCaseCompleteMessageHolder";

    private TextView custom_message_extire_title_tv;
    private TextView custom_message_extire_content_tv;
    private TextView tv_diagName;
    private TextView tv_chiefComplaint;
    private TextView tv_pastIllnessHistory;
    private TextView custom_message_to_detail_tv;
    private LinearLayout ll_detail;
    private TextView tv_allergy;

    public CustomCaseCompleteNewMessageHolder(View itemView) {
        super(itemView);
        custom_message_extire_title_tv = itemView.findViewById(R.id.custom_message_extire_title_tv);
        custom_message_extire_content_tv = itemView.findViewById(R.id.custom_message_extire_content_tv);
        tv_diagName = itemView.findViewById(R.id.tv_diagName);
        tv_chiefComplaint = itemView.findViewById(R.id.tv_chiefComplaint);
        tv_pastIllnessHistory = itemView.findViewById(R.id.tv_pastIllnessHistory);
        custom_message_to_detail_tv = itemView.findViewById(R.id.custom_message_to_detail_tv);
        ll_detail = itemView.findViewById(R.id.ll_detail);
        tv_allergy = itemView.findViewById(R.id.tv_allergy);
    }

    @Override
    public int getVariableLayout() {
        // Uses the plural-named layout, which is separate from the one inflated by
        // CustomCaseCompleteMessageHolder.
        return R.layout.custom_message_case_complete_layouts;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof CustomCaseCompleteNewMessageBean) {
            customMaManageMessage = ((CustomCaseCompleteNewMessageBean) msg).getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            custom_message_extire_title_tv.setText(customMaManageMessage.title);
            custom_message_extire_content_tv.setText(customMaManageMessage.desc);
            // The description view is hidden each time a payload is bound, and this holder never
            // shows it again.
            custom_message_extire_content_tv.setVisibility(View.GONE);
            // Fills the diagnosis view from the disease field, whereas the older case card reads
            // diagName.
            tv_diagName.setText(customMaManageMessage.disease);
            tv_chiefComplaint.setText(customMaManageMessage.chiefComplaint);
            tv_pastIllnessHistory.setText(customMaManageMessage.pastIllnessHistory);
            // The allergy row is filled only in this newer card, and it keeps its previous text
            // when the payload is null.
            tv_allergy.setText(customMaManageMessage.allergyHistory);
        }
        // Effectively final copy for the anonymous listener. Its fields are read at tap time, and a
        // tap without a payload does nothing.
        CustomMaManageMessage finalCustomMaManageMessage = customMaManageMessage;
        // An anonymous listener replaces any earlier one on each rebind, so only the latest bound
        // message can be sent.
        ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalCustomMaManageMessage == null) {
                    return;
                }
                System.out.println( finalCustomMaManageMessage.familyGroupId+ "获取速度书韩剧");
                // Constructor argument order: visit record ID, then the conversation target (group
                // ID for groups, otherwise user ID), then the action literal "check", then the
                // family group ID.
                EventBus.getDefault().post(new EventConsultingService( finalCustomMaManageMessage.visitRecordId, msg.isGroup() ? msg.getGroupId() : msg.getUserId(), "check",  finalCustomMaManageMessage.familyGroupId));
            }
        });
        // Applied on every bind, with or without a payload.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
