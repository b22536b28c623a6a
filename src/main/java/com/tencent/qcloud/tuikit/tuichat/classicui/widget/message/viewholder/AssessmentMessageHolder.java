/*
 * Renders an assessment chat card from the CustomMaManageMessage inside an
 * AssessmentMessageSpecBean. The payload's title, description and survey name fill three text
 * views. A tap does not navigate by itself. It posts an EventAssessmentBean on the default
 * EventBus, carrying the patient case id, assessment id and patient user id, and a subscriber for
 * that event type acts on it. When there is no payload, the click listener is removed instead.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.AssessmentMessageSpecBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.EventAssessmentBean;

import org.greenrobot.eventbus.EventBus;

public class AssessmentMessageHolder  extends MessageContentHolder {
    public static final String TAG = AssessmentMessageHolder.class.getSimpleName();

    private LinearLayout ll_agree;

    private TextView tv_title;

    private TextView tv_content;

    private TextView tv_name;


    public AssessmentMessageHolder(View itemView) {
        super(itemView);
        ll_agree= itemView.findViewById(R.id.ll_agree);
        tv_title= itemView.findViewById(R.id.tv_title);
        tv_content= itemView.findViewById(R.id.tv_content);
        tv_name= itemView.findViewById(R.id.tv_name);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.cont_assessment_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        // Stays null unless msg is an AssessmentMessageSpecBean. Any other type takes the else
        // branch.
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof AssessmentMessageSpecBean) {
            AssessmentMessageSpecBean customMessageBean = (AssessmentMessageSpecBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.title);
            tv_content.setText(customMaManageMessage.desc);
            tv_name.setText(customMaManageMessage.surveyName);

            // Writes the description to standard output on every bind with a payload.
            System.out.println(customMaManageMessage.desc+"获取详情");
            // The original variable is reassigned, so the lambda captures this effectively final
            // copy.
            CustomMaManageMessage finalCustomMaManageMessage =  customMaManageMessage;
            ll_agree.setOnClickListener(v->{
                // A new event is built on each tap from the payload captured at bind time.
                EventAssessmentBean  eventAssessmentBean =new EventAssessmentBean();
                eventAssessmentBean.setPatientCaseId(finalCustomMaManageMessage.patientCaseId);
                eventAssessmentBean.setAssessmentId(finalCustomMaManageMessage.assessmentId);
                eventAssessmentBean.setPatientUserId(finalCustomMaManageMessage.patientUserId);
                // Delivery goes only to subscribers registered on the default bus. If none is
                // registered, no handler runs.
                EventBus.getDefault().post(eventAssessmentBean);

            });

        } else {
            // Clears a listener from an earlier bind so the reused view does nothing when tapped.
            ll_agree.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);



    }
}
