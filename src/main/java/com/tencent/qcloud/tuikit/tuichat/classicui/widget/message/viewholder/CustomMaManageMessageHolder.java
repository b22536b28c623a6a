/*
 * Renders a case-management card with a title and description, and opens "CaseDetailEditActivity"
 * through TUICore when the detail area is tapped. Texts are written only for a
 * CustomMaManageMessageBean with a payload. The click listener is installed on every bind, and the
 * payload is checked only inside it. The shared "isShow" preference, read at tap time, decides
 * between navigation and a toast. Avatars are hidden, and the system cavity bubble is used.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.Toaster;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaManageMessageBean;

public class CustomMaManageMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomMaManageMessageHolder";

    private TextView titleView;
    private TextView textView;
    private LinearLayout custom_message_to_detail_rl;


    public CustomMaManageMessageHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.custom_message_title_tv);
        textView = itemView.findViewById(R.id.custom_message_content_tv);
        custom_message_to_detail_rl = itemView.findViewById(R.id.custom_message_to_detail_rl);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_ma_manage_layout;
    }


    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        CustomMaManageMessage customMessage = null;
        if (msg instanceof CustomMaManageMessageBean) {
            CustomMaManageMessageBean customMessageBean = (CustomMaManageMessageBean) msg;
            customMessage = customMessageBean.getCustomMaManageMessage();
        }
        // There is no else branch: with no payload, the title and description are left as they
        // already are.
        if (customMessage != null) {
            titleView.setText(customMessage.title);
            textView.setText(customMessage.desc);
        }

        CustomMaManageMessage finalCustomMessage = customMessage;
        // The listener is set even when the payload is null. That null case is handled at click
        // time rather than here.
        custom_message_to_detail_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("手机打卡来得及阿达");
                // The preference is checked before the null test, so with "isShow" false a toast
                // is shown even when the payload is null. With it true (or absent) and a null
                // payload, the tap does nothing.
                if (SPUtils.getInstance().getBoolean("isShow",true)) {
                    if (finalCustomMessage == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Unlike CustomEditCaseMessageHolder, this sends the payload's patientId and
                    // patientName. "to" is the group ID for group chats and the user ID otherwise.
                    bundle.putString("patientId", finalCustomMessage.patientId);
                    bundle.putString("patientName", finalCustomMessage.patientName);
                    bundle.putString("to", msg.isGroup() ? msg.getGroupId() : msg.getUserId());
                        TUICore.startActivity("CaseDetailEditActivity",
                                bundle);
                }else {
                    Toaster.show("咨询已结束");
                }
            }
        });
        // Avatars are hidden on every bind, whatever the payload.
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
