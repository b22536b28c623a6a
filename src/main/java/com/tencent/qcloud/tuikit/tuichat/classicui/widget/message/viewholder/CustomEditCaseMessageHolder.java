/*
 * Renders a custom chat message as a title, a description and a submit button, and sends a submit
 * tap to the "CaseDetailEditActivity" page through TUICore. The base holder uses getVariableLayout
 * to pick the layout, and layoutVariableViews binds each message. Only a
 * CustomMaInfoManageMessageBean with a non-null payload fills the views and arms the button. The
 * click handler reads the shared "isShow" preference when it runs, not at bind time, so it follows
 * whatever value was stored last. When that value is false, a toast is shown instead of opening
 * the page.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.Toaster;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaInfoManageMessageBean;

public class CustomEditCaseMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomEditCaseMessageHolder";

    private TextView titleView;
    private TextView textView;
    private TextView tv_submit;


    /**
     * The three views are looked up once per holder and reused for every message later bound to
     * it.
     */
    public CustomEditCaseMessageHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.custom_message_title_tv);
        textView = itemView.findViewById(R.id.custom_message_content_tv);
        tv_submit = itemView.findViewById(R.id.tv_submit);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_edit_case_layout;
    }


    /**
     * When the message is another type or carries no payload, the else branch blanks both texts
     * and removes the listener. Holders are recycled, so without this a row would keep the
     * previous message's text and click action.
     */
    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        CustomMaManageMessage customMessage = null;
        if (msg instanceof CustomMaInfoManageMessageBean) {
            CustomMaInfoManageMessageBean customMessageBean = (CustomMaInfoManageMessageBean) msg;
            customMessage = customMessageBean.getCustomMaManageMessage();
        }
        if (customMessage != null) {
            titleView.setText(customMessage.title);
            textView.setText(customMessage.desc);
            // This is an effectively final copy, so the lambda can capture the payload that
            // belongs to this bind.
            CustomMaManageMessage finalCustomMessage = customMessage;
            tv_submit.setOnClickListener(v -> {
                // The default is true, so a missing key allows navigation until false is stored
                // under "isShow".
                if (SPUtils.getInstance().getBoolean("isShow",true)) {
                    Bundle bundle = new Bundle();
                    // The payload's patientUserId is passed under the "patientId" key, and the
                    // name is sent as an empty string. "to" is the group ID in a group chat and
                    // the peer's user ID otherwise.
                    bundle.putString("patientId", finalCustomMessage.patientUserId);
                    bundle.putString("patientName", "");
                    bundle.putString("to", msg.isGroup() ? msg.getGroupId() : msg.getUserId());
                        TUICore.startActivity("CaseDetailEditActivity",
                                bundle);
                }else {
                    Toaster.show("咨询已结束");
                }
            });
        } else {
            titleView.setText("");
            textView.setText("");
            tv_submit.setOnClickListener(null);
        }
        // The bubble background is applied on every bind, in both branches.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
