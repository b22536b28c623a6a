/*
 * Renders an adverse-reaction chat card. The constructor caches the card's views, and
 * getVariableLayout names the card layout. layoutVariableViews reads the CustomMaManageMessage
 * payload from an AdverseMessageSpecBean and fills the title and content from it. Tapping the card
 * opens the activity registered as AdverseReactionsActivity through TUICore. The Bundle it passes
 * holds the report id, a fixed "check" type and the sender's nickname. Any other message type, or
 * a message with no payload, gets no click action.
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
import com.tencent.qcloud.tuikit.tuichat.bean.AdverseMessageSpecBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;

/**
 * 不良反应事件
 */
public class AdverseMessageHolder extends MessageContentHolder {

    public static final String TAG = AdverseMessageHolder.class.getSimpleName();

    /**
     * Tap area for the whole card. Its listener is replaced on every bind.
     */
    private LinearLayout ll_agree;

    private TextView tv_title;

    private TextView tv_content;

    private TextView tv_check;


    public AdverseMessageHolder(View itemView) {
        super(itemView);
        ll_agree= itemView.findViewById(R.id.ll_agree);
        tv_title= itemView.findViewById(R.id.tv_title);
        tv_content= itemView.findViewById(R.id.tv_content);
        tv_check= itemView.findViewById(R.id.tv_check);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.cont_adverse_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        // Stays null unless msg is an AdverseMessageSpecBean, so every other message type falls to
        // the else branch.
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof AdverseMessageSpecBean) {
            AdverseMessageSpecBean customMessageBean = (AdverseMessageSpecBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.title);
            tv_content.setText(customMaManageMessage.desc);


                // customMaManageMessage is assigned twice, so it is not effectively final and the
                // lambda cannot capture it. This copy can be captured.
                CustomMaManageMessage finalCustomMaManageMessage =  customMaManageMessage;
                ll_agree.setOnClickListener(v->{
                    // Any exception thrown while building the bundle or starting the activity is
                    // caught and dropped, so a failed tap shows nothing.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString( "id" , finalCustomMaManageMessage.patientReportsId);
                        bundle.putString( "type" , "check" );
                        // The nickname is read from the captured message when the tap happens, not
                        // when the card is bound.
                        bundle.putString( "name" , msg.getNickName());
                        TUICore.startActivity( "AdverseReactionsActivity" , bundle );
                    } catch (Exception e) {
                    }
                });

        } else {
            // Removes a listener left by an earlier bind, so a rebound view without a payload has
            // no old tap action.
            ll_agree.setOnClickListener(null);
        }
        // Runs on both branches, so every message bound here gets the same bubble.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);



    }
}
