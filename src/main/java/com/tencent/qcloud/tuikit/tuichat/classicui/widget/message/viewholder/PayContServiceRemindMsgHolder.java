/*
 * Renders a paid service reminder card showing a title, a description and a doctor's name,
 * hospital and rounded avatar. Only a PayContServiceRemindMsg with a non-null payload fills the
 * views and arms the tap area. A tap posts an EventStartApplet on the default EventBus carrying
 * path state 1, the receiver id, the group id and a specialist page path built from specId. As in
 * the other card holders, the views are found once in the constructor and refilled on every bind
 * of a recycled item.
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
import com.tencent.qcloud.tuikit.tuichat.bean.message.PayContServiceRemindMsg;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

public class PayContServiceRemindMsgHolder  extends MessageContentHolder {
    public static final String TAG = "AdverseMessageHolder";
    /**
     * Payload of the current bind, reset at the start of each bind. The click lambda reads it at
     * tap time, not at bind time.
     */
    CustomMaManageMessage customMaManageMessage = null;
    private TextView tv_titles;
    private TextView tv_contents;
    private ImageView iv_heads;
    private TextView tv_name;
    private TextView tv_desc;
    private LinearLayout ll_agrees;

    public PayContServiceRemindMsgHolder(View itemView) {
        super(itemView);
        tv_titles = itemView.findViewById(R.id.tv_title);
        tv_contents = itemView.findViewById(R.id.tv_content);
        iv_heads = itemView.findViewById(R.id.iv_head);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_desc = itemView.findViewById(R.id.tv_desc);
        ll_agrees = itemView.findViewById(R.id.ll_agree);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.pay_contservice_remind;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        customMaManageMessage = null;
        System.out.println(msg);
        if (msg instanceof PayContServiceRemindMsg) {
            customMaManageMessage = ((PayContServiceRemindMsg) msg).getCustomMaManageMessage();
        }

        if (customMaManageMessage != null) {
            tv_titles.setText(customMaManageMessage.title);
            tv_contents.setText(customMaManageMessage.desc);
            // Serialises the whole message to JSON and parses it back as a ReceiverUserIdDBean, so
            // the click handler can read a receiverUserID from it. This copy is made at bind time
            // and captured by the lambda.
            ReceiverUserIdDBean receiverUserIdDBean = new Gson().fromJson(new Gson().toJson(msg), ReceiverUserIdDBean.class);
            System.out.println("吓死"+customMaManageMessage.doctorTitle + "---" + customMaManageMessage.doctorUserName + "---" + customMaManageMessage.doctorHospitalName + "---" + customMaManageMessage.doctorDeptName + "----" + customMaManageMessage.doctorAvatar);
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(20));
            tv_name.setText(customMaManageMessage.doctorUserName + "  " + customMaManageMessage.doctorTitle);
            tv_desc.setText(customMaManageMessage.doctorHospitalName + " " + customMaManageMessage.doctorDeptName);
            Glide.with(iv_heads.getContext()).load(customMaManageMessage.doctorAvatar).apply(requestOptions).into(iv_heads);
            // The field is read when tapped. A later bind either replaces this listener or, without
            // a payload, removes it.
            ll_agrees.setOnClickListener(v -> {
                EventStartApplet eventStartApplet = new EventStartApplet("HIM");
                // Path state 1, the receiver id and the group id are what this event carries
                // beyond what the share card sends.
                eventStartApplet.setPathState(1);
                eventStartApplet.setAvatar(properties.getAvatar());
                eventStartApplet.setFromCard(true);
                eventStartApplet.setReceiverUserID(receiverUserIdDBean.getReceiverUserID());
                // The group id is read from msg at tap time. A missing id is sent as an empty
                // string, so the event never carries null here.
                if (msg.getGroupId() == null) {
                    eventStartApplet.setGroupId("");
                    System.out.println(msg.getGroupId()+"获取组id");
                }else {
                    eventStartApplet.setGroupId(msg.getGroupId());
                    System.out.println(msg.getGroupId()+"获取组id1111");
                }
                // A specId of 42 gives /pages/specialist/index?id=42.
                eventStartApplet.setPath("/pages/specialist/index?id=" + customMaManageMessage.specId);
                EventBus.getDefault().post(eventStartApplet);
            });
        } else {
            ll_agrees.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
