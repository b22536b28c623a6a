/*
 * Renders a survey invitation card with a title, a description, and the survey's name and
 * description. Only a QuestionnaireMessageCaseBean with a non-null payload fills the texts and
 * arms the card. A tap posts an EventCase of type 1 carrying the payload's sendId on the default
 * EventBus.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuestionnaireMessageCaseBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventCase;

import org.greenrobot.eventbus.EventBus;

/**
 * 问卷消息 视图
 */
public class QuestionnaireMessageHolder extends MessageContentHolder {
    public static final String TAG = QuestionnaireMessageHolder.class.getSimpleName();

    private TextView tv_title, tv_content, tv_satisfaction_title, tv_satisfaction_content;
    private LinearLayout ll_questionnaire;

    public QuestionnaireMessageHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_satisfaction_title = itemView.findViewById(R.id.tv_satisfaction_title);
        tv_satisfaction_content = itemView.findViewById(R.id.tv_satisfaction_content);
        ll_questionnaire = itemView.findViewById(R.id.ll_questionnaire);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_questionnaire_layout;
    }

    /**
     * Fills the survey card from the message's payload. Other message types leave the texts as the
     * last bind set them and remove the listener.
     */
    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // A local rather than a field, so each listener depends only on the values it captured
        // during its own bind.
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof QuestionnaireMessageCaseBean) {
            customMaManageMessage = ((QuestionnaireMessageCaseBean) msg).getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.title);
            tv_content.setText(customMaManageMessage.desc);
            tv_satisfaction_title.setText(customMaManageMessage.surveyName);
            tv_satisfaction_content.setText(customMaManageMessage.surveyDesc);
            // Copied to a local before the lambda, so a tap sends the id read at bind time.
            String sendId = customMaManageMessage.sendId;
            ll_questionnaire.setOnClickListener(v -> {
                EventCase eventCase = new EventCase();
                // Type 1 with sendId is what a subscriber receives from this card. The result card
                // sends type 3 with an answer id in the same sendId slot.
                eventCase.setType(1);
                eventCase.setSendId(sendId);
                EventBus.getDefault().post(eventCase);
            });
        } else {
            ll_questionnaire.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
