/*
 * Renders a card for a custom message whose payload is a CustomMaManageMessage, showing its title,
 * description and a header that is either a team (name, member count, cover image) or a specialist
 * (name, title, hospital, department, head picture). The payload is read only when the message is
 * a QuestionnaireMessageBean. The whole message bean is also round-tripped through Gson to pull
 * out a receiver user ID. Tapping the agree area posts an EventStartApplet on the default EventBus
 * pointing at the order-detail page. Without a payload, the click listener is cleared so a
 * recycled view cannot fire an earlier message's event.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ReceiverUserIdDBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuestionnaireMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

public class ContApplySucceedMessageHolder extends MessageContentHolder {
    public static final String TAG = "ContApplySucceedMessageHolder";
    private TextView tv_title;
    private TextView tv_content;
    private ImageView iv_head;

    private TextView tv_doctor_title;
    private TextView tv_from;

    private LinearLayout ll_agree;

    public ContApplySucceedMessageHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
        iv_head = itemView.findViewById(R.id.iv_head);
        tv_doctor_title = itemView.findViewById(R.id.tv_doctor_title);
        tv_from = itemView.findViewById(R.id.tv_from);
        ll_agree = itemView.findViewById(R.id.ll_agree);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.cont_apply_succeed_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMessage = null;
        if (msg instanceof QuestionnaireMessageBean) {
            customMessage = ((QuestionnaireMessageBean) msg).getCustomMaManageMessage();
        }
        // Serializes the entire message bean to JSON and parses it back as ReceiverUserIdDBean, so
        // only JSON fields whose names match that bean's fields carry over. This runs on every
        // bind, even when there is no payload.
        Gson gson = new Gson();
        String tiJson = gson.toJson(msg);
        ReceiverUserIdDBean receiverUserIdDBean = gson.fromJson(tiJson, ReceiverUserIdDBean.class);
        if (customMessage != null) {
            tv_title.setText(customMessage.title);
            tv_content.setText(customMessage.desc);

            // CenterCrop runs before RoundedCorners, so the image first fills the view and then
            // has 20-pixel corners cut. In the reverse order, the crop would trim the rounded
            // corners away.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(20));
            // The string form must be exactly "1.0", as a Double 1.0 prints. A value that prints
            // as "1" or "true" takes the specialist branch, and a null field throws on toString().
            if (customMessage.isTeamOrder.toString().equals("1.0")) {
//                团队
                tv_doctor_title.setText(customMessage.teamName);
                tv_from.setText("团队成员数:" + customMessage.teamMemberCount);
                Glide.with(iv_head.getContext())
                        .load(customMessage.cover)
                        .apply(options)
                        .into(iv_head);
            } else {
//                专家
                tv_doctor_title.setText(customMessage.specialistName + " " + customMessage.titleName);
                tv_from.setText(customMessage.hospitalName + " " + customMessage.departmentName);
                Glide.with(iv_head.getContext())
                        .load(customMessage.headPic)
                        .apply(options)
                        .into(iv_head);
            }

            // Copied into a local so the lambda captures this bind's value instead of reaching
            // back into the payload.
            long contId = customMessage.contId;
            ll_agree.setOnClickListener(view -> {
                EventStartApplet event = new EventStartApplet("HIM");
                event.setAvatar(properties.getAvatar());
                // Converts the long to its decimal string, for example 42 becomes "42".
                event.setContId(contId+"");
                event.setFromCard(true);
                // Uses the receiver bean parsed at bind time, so the ID sent is the one from the
                // message bound when the listener was set.
                event.setReceiverUserID(receiverUserIdDBean.getReceiverUserID());
                event.setPath("/pages/order/order-detail");
                EventBus.getDefault().post(event);
            });
        } else {
            // Without this reset, a holder rebound to a message with no payload would still carry
            // the previous message's click handler.
            ll_agree.setOnClickListener(null);
        }
        // Set on every bind, whether or not a payload was found.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
