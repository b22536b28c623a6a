/*
 * Renders a case-record change card with three lines: change type, record type and operate time,
 * each after a fixed label. A tap posts an EventConsultingsService on the default EventBus. The
 * event holds the family group id, the conversation target and the fixed action "add". The target
 * is the group id for group messages and the user id otherwise. Without a payload, the tap
 * listener is removed.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CaseRecordChangeMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.model.EventConsultingsService;

import org.greenrobot.eventbus.EventBus;

/**
 * 病历夹变更
 */
public class CaseRecordChangeMsgHolder extends MessageContentHolder {

    /**
     * Fixed string that does not follow this class's name.
     */
    public static final String TAG = "ReportsMessagesHolder";

    /**
     * Tap area of the card; its listener is set or cleared on each bind.
     */
    private LinearLayout ll_agree;

    private TextView tv_content_one;

    private TextView time;

    private TextView recordType;

    public CaseRecordChangeMsgHolder(View itemView) {
        super(itemView);
        ll_agree= itemView.findViewById(R.id.ll_agree);
        tv_content_one= itemView.findViewById(R.id.tv_content_one);
        recordType=itemView.findViewById(R.id.recordType);
        time=itemView.findViewById(R.id.time);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.case_record_change_msg;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        // Stays null unless msg is a CaseRecordChangeMsgBean.
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof CaseRecordChangeMsgBean) {
            CaseRecordChangeMsgBean customMessageBean = (CaseRecordChangeMsgBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            // String concatenation turns a null field into the text "null" after the label.
            tv_content_one.setText("变更类型: "+ customMaManageMessage.changeType);
            recordType.setText("记录类型: "+ customMaManageMessage.recordType);
            time.setText("操作时间: "+ customMaManageMessage.operateTime);
            CustomMaManageMessage finalCustomMaManageMessage = customMaManageMessage;
            ll_agree.setOnClickListener(v->{
                // Prints the patient id on each tap; the event below does not use it.
                System.out.println(finalCustomMaManageMessage.patientId+"获取Id");
                // isGroup is checked at tap time. A group message sends its group id as the
                // target, and any other message sends its user id.
                EventConsultingsService eventConsultingsService= new EventConsultingsService(finalCustomMaManageMessage.familyGroupId, msg.isGroup() ?msg.getGroupId() :msg.getUserId(),"add");
                EventBus.getDefault().post(eventConsultingsService);
            });

        } else {
            // Clears a listener from an earlier bind so a reused view has no stale tap action.
            ll_agree.setOnClickListener(null);
        }

        // Set on both branches.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }



}
