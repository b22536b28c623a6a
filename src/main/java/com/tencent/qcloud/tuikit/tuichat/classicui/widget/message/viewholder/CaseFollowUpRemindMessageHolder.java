/*
 * Renders a follow-up reminder card showing the payload's title and trimmed description. The card
 * has no click action. When the message is not a CaseFollowUpRemindMessageBean or has no payload,
 * the text views are left unchanged and only the bubble background is set.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CaseFollowUpRemindMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;

/*  
*随访提醒
 */
public class CaseFollowUpRemindMessageHolder  extends MessageContentHolder {

    public static final String TAG = CaseFollowUpRemindMessageHolder.class.getSimpleName();

    private TextView tv_title;

    private TextView tv_content;


    public CaseFollowUpRemindMessageHolder(View itemView) {
        super(itemView);
        tv_title= itemView.findViewById(R.id.tv_title);
        tv_content= itemView.findViewById(R.id.tv_content);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.case_remind_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        // Stays null unless msg is a CaseFollowUpRemindMessageBean.
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof CaseFollowUpRemindMessageBean) {
            CaseFollowUpRemindMessageBean customMessageBean = (CaseFollowUpRemindMessageBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.title);


            // Content is set only for a non-empty desc, after trimming. Otherwise tv_content is
            // cleared.
            if (customMaManageMessage.desc != null && !customMaManageMessage.desc.equals("")) {
                // Trimming removes leading and trailing whitespace, so "  see you \n" shows as
                // "see you". A desc of only spaces passes the empty check and ends up as "".
                String data = customMaManageMessage.desc.trim();
                tv_content.setText( data);

            } else {
                tv_content.setText("");
            }

        }
        // Runs for every message, with or without a payload.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);



    }

}
