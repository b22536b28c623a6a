/*
 * Shows an expert-confirmation card and, when it is tapped, posts an EventBus event asking a
 * subscriber to open the consultation page in an applet. layoutVariableViews takes the payload
 * from a SpecialistConfirmedMessageBean and fills the title, the description, the name with its
 * title, the hospital with its department, and a rounded avatar. Without a payload, the click
 * listener is removed so a recycled row does not keep the previous message's action. The bubble
 * background and the hiding of both side avatars apply to every row.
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
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.SpecialistConfirmedMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

/**
 * 专家确认卡片，点击后通过小程序打开会诊页面
 */
public class SpecialistConfirmedMessageHolder extends MessageContentHolder {
    public static final String TAG = "SpecialistConfirmedMessageHolder";

    private TextView tv_title;
    private TextView tv_content;
    private ImageView iv_head;
    private TextView tv_doctor_title;
    private TextView tv_from;
    private LinearLayout ll_agree;

    public SpecialistConfirmedMessageHolder(View itemView) {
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
        return R.layout.patient_confirmed_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof SpecialistConfirmedMessageBean) {
            SpecialistConfirmedMessageBean specialistConfirmedMessageBean = (SpecialistConfirmedMessageBean) msg;
            customMaManageMessage = specialistConfirmedMessageBean.getCustomMaManageMessage();
        }
        if (null != customMaManageMessage) {
            tv_title.setText(customMaManageMessage.title);
            tv_content.setText(customMaManageMessage.desc);
            // Example: specialistName "A" and titleName "B" give "A B", joined by a single space.
            tv_doctor_title.setText(customMaManageMessage.specialistName + " " + customMaManageMessage.titleName);
            tv_from.setText(customMaManageMessage.hospitalName + " " + customMaManageMessage.departmentName);
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(20));
            Glide.with(iv_head.getContext())
                    .load(customMaManageMessage.headPic)
                    .apply(options)
                    .into(iv_head);
            // The id is copied at bind time, so the click uses this message's value and not
            // whatever the payload holds later.
            long contId = customMaManageMessage.contId;
            ll_agree.setOnClickListener(view -> {
                // The holder only posts the event. Opening the page is up to whichever EventBus
                // subscriber handles EventStartApplet.
                EventStartApplet eventStartApplet = new EventStartApplet("HIM");
                // The avatar is read from the inherited properties when the card is tapped, not
                // when it is bound.
                eventStartApplet.setAvatar(properties.getAvatar());
                // The long id is turned into text by concatenation, so 42 becomes "42".
                eventStartApplet.setContId(contId+"");
                eventStartApplet.setFromCard(true);
                eventStartApplet.setPath("pages/consultation/index");
                EventBus.getDefault().post(eventStartApplet);
            });
        } else {
            // Removing the listener stops a reused row from opening a consultation with a previous
            // message's id.
            ll_agree.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
        // Both avatars are hidden on every bind, so the card shows without a sender picture on
        // either side.
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
    }
}
