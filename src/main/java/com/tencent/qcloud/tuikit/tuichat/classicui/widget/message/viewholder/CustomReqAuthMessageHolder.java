/*
 * Displays the title and description of a CustomReqAuthMessageBean payload inside the system
 * cavity bubble; this holder sets no click handling.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomReqAuthMessageBean;

public class CustomReqAuthMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomReqAuthMessageHolder";

    private TextView custom_message_extire_title_tv;
    private TextView custom_message_extire_content_tv;


    public CustomReqAuthMessageHolder(View itemView) {
        super(itemView);

        custom_message_extire_title_tv = itemView.findViewById(R.id.custom_message_extire_title_tv);
        custom_message_extire_content_tv = itemView.findViewById(R.id.custom_message_extire_content_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_req_auth_layout;
    }


    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMessage = null;
        if (msg instanceof CustomReqAuthMessageBean) {
            CustomReqAuthMessageBean customMessageBean = (CustomReqAuthMessageBean) msg;
            customMessage = customMessageBean.getCustomMaManageMessage();
        }
        // The texts are written only when a payload exists. Otherwise the views keep whatever they
        // already show.
        if (customMessage != null) {
            custom_message_extire_title_tv.setText(customMessage.title);
            custom_message_extire_content_tv.setText(customMessage.desc);
        }

        // The bubble background is applied on every bind, whatever the payload.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
