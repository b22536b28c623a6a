/*
 * Renders a survey result card with a title, a description, the survey name, and an optional
 * survey description row. Only a QuestionnaireMessageResultCaseBean with a non-null payload fills
 * the views and arms the card. A tap posts an EventCase of type 3 on the default EventBus, with
 * the payload's answerId placed in the sendId slot.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuestionnaireMessageResultCaseBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventCase;

import org.greenrobot.eventbus.EventBus;

/**
 * 问卷结果消息 视图
 */
public class QuestionnaireMessageResultHolder extends MessageContentHolder {
    public static final String TAG = QuestionnaireMessageResultHolder.class.getSimpleName();

    private TextView tv_title, tv_content, tv_satisfaction_title, tv_satisfaction_content;
    private LinearLayout ll_questionnaire;

    public QuestionnaireMessageResultHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_satisfaction_title = itemView.findViewById(R.id.tv_satisfaction_title);
        tv_satisfaction_content = itemView.findViewById(R.id.tv_satisfaction_content);
        ll_questionnaire = itemView.findViewById(R.id.ll_questionnaire);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_questionnaire_result_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof QuestionnaireMessageResultCaseBean) {
            customMaManageMessage = ((QuestionnaireMessageResultCaseBean) msg).getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.title);
            tv_content.setText(customMaManageMessage.desc);
            tv_satisfaction_title.setText(customMaManageMessage.surveyName);
            // Both null and "" hide the row with GONE, so it takes no space. Any non-empty text
            // makes it visible again, which matters because an earlier bind of this recycled view
            // may have hidden it.
            if (customMaManageMessage.surveyDesc != null && !customMaManageMessage.surveyDesc.isEmpty()) {
                tv_satisfaction_content.setVisibility(View.VISIBLE);
                tv_satisfaction_content.setText(customMaManageMessage.surveyDesc);
            } else {
                tv_satisfaction_content.setVisibility(View.GONE);
            }
            // Captured at bind time, so the tap sends this message's answer id.
            String answerId = customMaManageMessage.answerId;
            ll_questionnaire.setOnClickListener(v -> {
                EventCase eventCase = new EventCase();
                // Type 3 marks the result card. The answer id goes into the same field that the
                // invitation card uses for its sendId.
                eventCase.setType(3);
                eventCase.setSendId(answerId);
                EventBus.getDefault().post(eventCase);
            });
        } else {
            // With no payload the card stays tappable-looking but posts nothing.
            ll_questionnaire.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
