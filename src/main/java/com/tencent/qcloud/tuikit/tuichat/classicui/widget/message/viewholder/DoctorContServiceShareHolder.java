/*
 * Renders a chat bubble that shares a doctor's service: a title, a description, the doctor's name
 * and title, hospital and department, and a rounded avatar. All of this comes from the
 * CustomMaManageMessage carried by a DoctorContServiceShare message. getVariableLayout names the
 * layout, and layoutVariableViews fills it for each message. Because a holder is reused across
 * rows, each bind first resets the stored payload and clears every view when there is none.
 * Tapping the agree area posts an EventStartApplet on the default EventBus; its path is built from
 * the payload's specId, and it also carries the message's group id.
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
import com.tencent.qcloud.tuikit.tuichat.bean.message.DoctorContServiceShare;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

public class DoctorContServiceShareHolder extends MessageContentHolder {
    private TextView tv_titles;
    private TextView tv_contents;

    private ImageView iv_heads;
    private TextView tv_name;
    private TextView tv_desc;
    private LinearLayout ll_agrees;
    /**
     * Payload of the row this holder was last bound to. The click lambda reads this field when
     * tapped, not a copy taken at bind time, so it always reflects the most recent bind.
     */
    CustomMaManageMessage customMaManageMessage = null;

    /**
     * Each view is looked up once by id here and reused on every later bind of this holder.
     */
    public DoctorContServiceShareHolder(View itemView) {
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
        return R.layout.doctor_cont_service_share;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Resetting first stops a recycled holder from keeping the previous row's payload when the
        // new message is another type or carries no data.
        customMaManageMessage = null;
        System.out.println(msg);
        // Only a DoctorContServiceShare supplies a payload; any other message type leaves it null.
        if (msg instanceof DoctorContServiceShare) {
            DoctorContServiceShare customMessageBean = (DoctorContServiceShare) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        Gson gson = new Gson();
        ReceiverUserIdDBean bean = gson.fromJson(gson.toJson(msg), ReceiverUserIdDBean.class);
        // When the message carries no data, this block does not run. The views and the click
        // listener are cleared instead.
        if (customMaManageMessage != null) {
            tv_titles.setText(customMaManageMessage.title);
            tv_contents.setText(customMaManageMessage.desc);
            System.out.println("吓死" + customMaManageMessage.doctorTitle + "---" + customMaManageMessage.doctorUserName + "---" + customMaManageMessage.doctorHospitalName + "---" + customMaManageMessage.doctorDeptName + "----" + customMaManageMessage.doctorAvatar);
            // Center-crops the avatar, then rounds its corners with a 20-pixel radius, in that
            // order.
            RequestOptions transform = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20));
            // Joins name and title with two spaces, so "A" and "B" show as "A  B"; a null field
            // appears as the text "null" through string concatenation.
            tv_name.setText(customMaManageMessage.doctorUserName + "  " + customMaManageMessage.doctorTitle);
            tv_desc.setText(customMaManageMessage.doctorHospitalName + " " + customMaManageMessage.doctorDeptName);
            Glide.with(iv_heads.getContext()).load(customMaManageMessage.doctorAvatar).apply(transform).into(iv_heads);
            ll_agrees.setOnClickListener(v -> {
                EventStartApplet eventStartApplet = new EventStartApplet("HIM");
                eventStartApplet.setAvatar(properties.getAvatar());
                eventStartApplet.setFromCard(true);
                // For example, specId 12 gives "/pages/specialist/index?id=12".
                eventStartApplet.setPath("/pages/specialist/index?id=" + customMaManageMessage.specId);
                // A null group id is sent as an empty string, so the posted event never carries
                // null here.
                if(msg.getGroupId()==null){
                    eventStartApplet.setGroupId("");
                    System.out.println(msg.getGroupId()+"获取组id");
                }else {
                    eventStartApplet.setGroupId(msg.getGroupId());
                    System.out.println(msg.getGroupId()+"获取组id1111");
                }
                EventBus.getDefault().post(eventStartApplet);
            });
        } else {
            tv_titles.setText("");
            tv_contents.setText("");
            tv_name.setText("");
            tv_desc.setText("");
            // Cancels any pending avatar load and empties the image, so a reused row does not show
            // the previous doctor.
            Glide.with(iv_heads.getContext()).clear(iv_heads);
            // With no payload the card ignores taps.
            ll_agrees.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
