/*
 * Binds a card for PatientConfirmedMessageBean messages. It shows the title, description,
 * specialist name and title, hospital and department, and a rounded head picture taken from the
 * message's CustomMaManageMessage. A tap posts an EventStartApplet of type "HIM" on EventBus
 * carrying the contId, the avatar from the inherited properties, the fromCard flag and the
 * order-detail path. Without a payload, every text is emptied, the image load is cleared and the
 * listener is removed, so a reused row shows nothing stale.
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
import com.tencent.qcloud.tuikit.tuichat.bean.PatientConfirmedMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

public class PatientConfirmedMessageHolder extends MessageContentHolder {

    public static final String TAG = "PatientConfirmedMessageHolder";

    private TextView tv_title, tv_content;
    private ImageView iv_head;
    private TextView tv_doctor_title;
    private TextView tv_from;

    private LinearLayout ll_agree;


    public PatientConfirmedMessageHolder(View itemView) {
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
        // A local rather than a field, so each bind's lambda captures only its own message's
        // values.
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof PatientConfirmedMessageBean) {
            PatientConfirmedMessageBean customMessageBean = (PatientConfirmedMessageBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.title);
            tv_content.setText(customMaManageMessage.desc);
            // Center-crops first, then rounds corners with a 20-pixel radius.
            RequestOptions transform = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20));
            // Joins with one space, so "A" and "B" show as "A B"; a null part appears as "null".
            tv_doctor_title.setText(customMaManageMessage.specialistName + " " + customMaManageMessage.titleName);
            tv_from.setText(customMaManageMessage.hospitalName + " " + customMaManageMessage.departmentName);
            Glide.with(iv_head.getContext()).load(customMaManageMessage.headPic).apply(transform).into(iv_head);
            // contId and patientUserId are captured at bind time, so a tap uses the values of the
            // message that was shown.
            long contId = customMaManageMessage.contId;
            String patientUserId = customMaManageMessage.patientUserId;


            ll_agree.setOnClickListener(v -> {
                EventStartApplet eventStartApplet = new EventStartApplet("HIM");
                eventStartApplet.setAvatar(properties.getAvatar());
                // The long is turned into text by concatenation, so 42 becomes "42".
                eventStartApplet.setContId(contId + "");
                eventStartApplet.setFromCard(true);
                // The param is set to null explicitly, so the event carries no extra parameter.
                eventStartApplet.setParam(null);
                eventStartApplet.setPath("pages/order/order-detail");
                EventBus.getDefault().post(eventStartApplet);
            });
        } else {
            tv_title.setText("");
            tv_content.setText("");
            tv_doctor_title.setText("");
            tv_from.setText("");
            // Cancels any pending load and empties the image, so a reused row does not keep an old
            // picture.
            Glide.with(iv_head.getContext()).clear(iv_head);
            // With no payload, tapping the card posts nothing.
            ll_agree.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
