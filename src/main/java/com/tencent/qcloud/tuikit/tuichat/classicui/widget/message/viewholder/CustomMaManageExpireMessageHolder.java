/*
 * Renders an expiry notice with a title, a description and a button. A tap posts an
 * EventStartApplet built with "case" on the default EventBus, and whatever subscriber is
 * registered receives it. Only a CustomMaManageExpireMessageBean with a payload fills the views
 * and arms the button; any other message clears them. Avatars on both sides are hidden for every
 * message this holder binds.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaManageExpireMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

public class CustomMaManageExpireMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomMaManageExpireMessageHolder";

    private TextView custom_message_extire_title_tv;
    private TextView custom_message_extire_content_tv;
    private TextView custom_message_extire_botton_tv;


    public CustomMaManageExpireMessageHolder(View itemView) {
        super(itemView);

        custom_message_extire_title_tv = itemView.findViewById(R.id.custom_message_extire_title_tv);
        custom_message_extire_content_tv = itemView.findViewById(R.id.custom_message_extire_content_tv);
        custom_message_extire_botton_tv = itemView.findViewById(R.id.custom_message_extire_botton_tv);



    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_ma_manage_expire_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        CustomMaManageMessage customMessage = null;
        if (msg instanceof CustomMaManageExpireMessageBean) {
            CustomMaManageExpireMessageBean customMessageBean = (CustomMaManageExpireMessageBean) msg;
            customMessage = customMessageBean.getCustomMaManageMessage();
        }
        if (customMessage != null) {
            custom_message_extire_title_tv.setText(customMessage.title);
            custom_message_extire_content_tv.setText(customMessage.desc);
            // The flag and ID are copied into locals before the listener is created, so a tap uses
            // the values from this bind even after the holder is rebound.
            boolean isTeam = customMessage.isTeam;
            long bizid = customMessage.bizId;
            custom_message_extire_botton_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A bizId of zero or below makes the tap do nothing. For example, bizId 0
                    // posts no event, while bizId 42 posts an event whose param is "42".
                    if (bizid>0){
                        EventStartApplet eventStartApplet = new EventStartApplet("case");
                        // The team flag passed to the event is the negation of the payload's
                        // isTeam: true becomes setTeam(false), and false becomes setTeam(true).
                        if (isTeam){
                            eventStartApplet.setTeam(false);
                        }else {
                            eventStartApplet.setTeam(true);
                        }
                        // Concatenating with "" turns the long into its decimal string form.
                        eventStartApplet.setParam(bizid+"");
                        EventBus.getDefault().post(eventStartApplet); }
                }
            });
        } else {
            // Clears text and listener so a recycled row shows nothing from the message bound
            // before.
            custom_message_extire_title_tv.setText("");
            custom_message_extire_content_tv.setText("");
            custom_message_extire_botton_tv.setOnClickListener(null);
        }

        // Both avatars are hidden after either branch, so this happens even when there is no
        // payload.
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
