/*
 * Renders a shared doctor service card inside a chat bubble. The constructor looks up the views
 * once, getVariableLayout names the layout they come from, and layoutVariableViews fills them on
 * each bind. Only a PatientContServiceShareBean whose payload is non-null fills the card and arms
 * the tap area. Tapping it posts an EventStartApplet on the default EventBus with a page path
 * keyed by the payload's specId, for a subscriber to act on. The payload lives in a field that
 * every bind resets, so the click handler reads whatever the latest bind stored.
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
import com.tencent.qcloud.tuikit.tuichat.bean.message.PatientContServiceShareBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

public class PatientContServiceShareHolder  extends MessageContentHolder {
    /**
     * Payload of the current bind. The click lambda reads this field when tapped rather than
     * capturing a copy, so a rebind changes what an existing listener sends.
     */
    CustomMaManageMessage customMaManageMessage = null;
    private TextView tv_titles;
    private TextView tv_contents;
    private ImageView iv_heads;
    private TextView tv_name;
    private TextView tv_desc;
    private LinearLayout ll_agrees;

    public PatientContServiceShareHolder(View itemView) {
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
        return R.layout.patient_cont_service_share;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Cleared first so that a message of another type cannot keep the previous bind's payload.
        customMaManageMessage = null;
        System.out.println(msg);
        if (msg instanceof PatientContServiceShareBean) {
            customMaManageMessage = ((PatientContServiceShareBean) msg).getCustomMaManageMessage();
        }

        ReceiverUserIdDBean receiverUserIdDBean = new Gson().fromJson(new Gson().toJson(msg), ReceiverUserIdDBean.class);

        if (customMaManageMessage != null) {
            tv_titles.setText(customMaManageMessage.title);
            tv_contents.setText(customMaManageMessage.desc);
            System.out.println("吓死"+customMaManageMessage.doctorTitle + "---" + customMaManageMessage.doctorUserName + "---" + customMaManageMessage.doctorHospitalName + "---" + customMaManageMessage.doctorDeptName + "----" + customMaManageMessage.doctorAvatar);
            // The avatar is centre-cropped before its corners are rounded with a radius of 20
            // pixels, so the rounding applies to the cropped bitmap.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(20));
            // Name and title are joined by two spaces, hospital and department by one. Through
            // string concatenation, a null field shows as the text "null".
            tv_name.setText(customMaManageMessage.doctorUserName + "  " + customMaManageMessage.doctorTitle);
            tv_desc.setText(customMaManageMessage.doctorHospitalName + " " + customMaManageMessage.doctorDeptName);
            Glide.with(iv_heads.getContext()).load(customMaManageMessage.doctorAvatar).apply(requestOptions).into(iv_heads);
            ll_agrees.setOnClickListener(v -> {
                EventStartApplet eventStartApplet = new EventStartApplet("HIM");
                // properties is inherited from MessageContentHolder; its avatar is sent with the
                // event.
                eventStartApplet.setAvatar(properties.getAvatar());
                eventStartApplet.setFromCard(true);
                // A specId of 42 gives /pages/specialist/index?id=42, and a null specId gives
                // id=null.
                eventStartApplet.setPath("/pages/specialist/index?id=" + customMaManageMessage.specId);
                EventBus.getDefault().post(eventStartApplet);
            });
        } else {
            // Removing the listener keeps a recycled view from posting the previous message's
            // event.
            ll_agrees.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
