/*
 * Renders a prompt card in the same layout as CustomMaManageMessageHolder and labels its action
 * "填写就诊记录". A tap posts an EventConsultingService on the default EventBus instead of opening a
 * page. The event carries the payload's familyGroupId, the conversation target and the literal
 * "add". The "isShow" preference is read when the tap happens, and a false value shows a toast
 * instead.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.Toaster;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaManageNewMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventConsultingService;

import org.greenrobot.eventbus.EventBus;

public class CustomMaManageNewMessageHolder extends MessageContentHolder {
    /**
     * Reuses CustomMaManageMessageHolder's tag, so log output from both holders shares one tag.
     */
    public static final String TAG = CustomMaManageMessageHolder.TAG;

    private TextView titleView;
    private TextView textView;
    private LinearLayout ll_detail;
    private TextView fill_in;
    private RelativeLayout custom_message_to_detail_rl;


    public CustomMaManageNewMessageHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.custom_message_title_tv);
        textView = itemView.findViewById(R.id.custom_message_content_tv);
        fill_in = itemView.findViewById(R.id.fill_in);
        // ll_detail is bound to the custom_message_to_detail_rl view id of the shared layout.
        ll_detail = itemView.findViewById(R.id.custom_message_to_detail_rl);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_ma_manage_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        CustomMaManageMessage customMessage = null;
        if (msg instanceof CustomMaManageNewMessageBean) {
            CustomMaManageNewMessageBean customMessageBean = (CustomMaManageNewMessageBean) msg;
            customMessage = customMessageBean.getCustomMaManageMessage();
        }
        // Texts and the fixed action label are written only when a payload exists. Otherwise the
        // views keep their current content.
        if (customMessage != null) {
            titleView.setText(customMessage.title);
            textView.setText(customMessage.desc);
            fill_in.setText("填写就诊记录");
            System.out.println(customMessage.businessID+"或啥的但");
        }

        CustomMaManageMessage finalCustomMessage = customMessage;
        // The listener is installed on every bind. A null payload is caught inside it, after the
        // preference check.
        ll_detail.setOnClickListener((View v) -> {
            if (SPUtils.getInstance().getBoolean("isShow",true)) {
                if (finalCustomMessage == null) {
                    return;
                }
                // The second argument is the group ID in a group chat and the peer user ID
                // otherwise. The third is always the literal "add".
                EventBus.getDefault().post( new EventConsultingService(finalCustomMessage.familyGroupId,msg.isGroup() ? msg.getGroupId() : msg.getUserId(),"add"));
            }else {
                Toaster.show("咨询已结束");
            }

        });
        // Avatars are hidden on every bind, whatever the payload.
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
