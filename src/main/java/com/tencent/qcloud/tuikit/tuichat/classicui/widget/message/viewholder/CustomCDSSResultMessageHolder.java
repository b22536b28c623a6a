/*
 * Renders a decision-support result card from the title and description of a
 * CustomCDSSResultMessageBean payload. Tapping the case area posts an EventStartApplet for
 * "diagnosis_guide" on the default EventBus, with the payload's history ID as its parameter.
 * Without a payload, both texts are emptied and the listener is removed, so recycled views show
 * nothing stale. Every bind also shows the right avatar and hides the left one, whoever sent the
 * message.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCDSSResultMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

public class CustomCDSSResultMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomCDSSResultMessageHolder";

    private TextView custom_message_extire_title_tv;
    private TextView custom_message_extire_content_tv;
    private TextView custom_message_to_detail_tv;
    private LinearLayout ll_case;

    public CustomCDSSResultMessageHolder(View itemView) {
        super(itemView);
        custom_message_extire_title_tv = itemView.findViewById(R.id.custom_message_extire_title_tv);
        custom_message_extire_content_tv = itemView.findViewById(R.id.custom_message_extire_content_tv);
        custom_message_to_detail_tv = itemView.findViewById(R.id.custom_message_to_detail_tv);
        ll_case = itemView.findViewById(R.id.ll_case);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_cdss_result_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof CustomCDSSResultMessageBean) {
            customMaManageMessage = ((CustomCDSSResultMessageBean) msg).getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            custom_message_extire_title_tv.setText(customMaManageMessage.title);
            custom_message_extire_content_tv.setText(customMaManageMessage.desc);
            // Captured at bind time for the lambda. The check on it happens only when the user
            // taps.
            long historyId = customMaManageMessage.historyId;
            ll_case.setOnClickListener(view -> {
                // Only positive IDs post an event. A history ID of 0 or below makes the tap do
                // nothing, although the listener is still attached.
                if (historyId > 0) {
                    EventStartApplet event = new EventStartApplet("diagnosis_guide");
                    // Passed as decimal text, for example 123 becomes "123".
                    event.setParam(historyId+"");
                    event.setFromCard(true);
                    EventBus.getDefault().post(event);
                }
            });
        } else {
            // Resets the texts because a recycled holder would otherwise keep the previous
            // message's title and description.
            custom_message_extire_title_tv.setText("");
            custom_message_extire_content_tv.setText("");
            ll_case.setOnClickListener(null);
        }
        // rightUserIcon and leftUserIcon are inherited from the base holder. They are forced here
        // on every bind, regardless of which side the bubble sits on.
        rightUserIcon.setVisibility(View.VISIBLE);
        leftUserIcon.setVisibility(View.GONE);
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
