/*
 * Renders a card for a request to view reports, showing a title and a description. Only a
 * ReportsMessageSpecsBean with a non-null payload fills the texts and arms the tap area; any other
 * message removes the listener. A tap posts an EventReqPationAuth built from the payload's
 * patientId on the default EventBus.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ReportsMessageSpecsBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventReqPationAuth;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请查看 报告消息
 */
public class ReportsMessagesHolder extends MessageContentHolder {
    public static final String TAG = ReportsMessagesHolder.class.getSimpleName();

    private TextView tv_title, tv_content;
    private LinearLayout ll_agree;

    public ReportsMessagesHolder(View itemView) {
        super(itemView);
        ll_agree = itemView.findViewById(R.id.ll_agree);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.cont_reports_layouts;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof ReportsMessageSpecsBean) {
            customMaManageMessage = ((ReportsMessageSpecsBean) msg).getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.title);
            tv_content.setText(customMaManageMessage.desc);
            // An effectively final copy so the lambda can capture it; the local above is
            // reassigned.
            CustomMaManageMessage finalCustomMaManageMessage = customMaManageMessage;
            ll_agree.setOnClickListener(v -> {
                EventReqPationAuth eventReqPationAuth = new EventReqPationAuth();
                // The same patientId fills to, patientUserId and patientId. toName is a fixed text
                // and state is always 0.
                eventReqPationAuth.to = finalCustomMaManageMessage.patientId;
                eventReqPationAuth.toName = "名字";
                eventReqPationAuth.state = 0;
                eventReqPationAuth.patientUserId = finalCustomMaManageMessage.patientId;
                eventReqPationAuth.patientId = finalCustomMaManageMessage.patientId;
                EventBus.getDefault().post(eventReqPationAuth);
            });
        } else {
            // Without a payload the listener is removed, so a recycled view cannot post another
            // message's request.
            ll_agree.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
