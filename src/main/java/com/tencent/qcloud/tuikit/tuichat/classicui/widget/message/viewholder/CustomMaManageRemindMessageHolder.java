/*
 * Renders a reminder as one centred line of text on a transparent background, with avatars and
 * sender name hidden. The text is the payload's groupDesc when it is non-empty, and its desc
 * otherwise. Binding stops early when the message is not a CustomMaManageRemindMessageBean or has
 * no payload.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaManageRemindMessageBean;

public class CustomMaManageRemindMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomMaManageRemindMessageHolder";

    private TextView textView;

    public CustomMaManageRemindMessageHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.custom_message_remind_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_ma_manage_remind_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMessage = null;
        if (msg instanceof CustomMaManageRemindMessageBean) {
            CustomMaManageRemindMessageBean customMessageBean = (CustomMaManageRemindMessageBean) msg;
            customMessage = customMessageBean.getCustomMaManageMessage();
        }

        // This early return skips every later step, so hiding the avatars and name, centring and
        // the background change happen only for messages with a payload.
        if (customMessage == null) {
            return;
        }

        // Picks groupDesc only when it is non-null and not empty. For example, groupDesc "" or
        // null falls back to desc.
        if (customMessage.groupDesc != null && !customMessage.groupDesc.equals("")) {
            textView.setText(customMessage.groupDesc);
        } else {
            textView.setText(customMessage.desc);
        }

        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        usernameText.setVisibility(View.GONE);

        // The cast requires rightGroupLayout's params to be RelativeLayout.LayoutParams, or it
        // throws ClassCastException. The CENTER_HORIZONTAL rule is added to the existing params
        // and then reapplied with setLayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightGroupLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rightGroupLayout.setLayoutParams(layoutParams);
        // A transparent colour is used as the bubble background, so only the text shows.
        setMessageBubbleBackground(R.color.transparent);
    }
}
