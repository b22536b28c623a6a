/*
 * Renders a specialist-only card from the CustomMaManageMessage payload of a
 * QuestionnaireMessageSpecBean: title, description, specialist name and title, hospital and
 * department, and a rounded head picture. Tapping the agree area posts an EventStartApplet on the
 * default EventBus for the specialist page. The event carries the payload's specialist ID, disease
 * ID, disease name and patient user ID. When the message is not that bean type, or the bean has no
 * payload, the click listener is removed so a recycled view fires nothing.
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
import com.tencent.qcloud.tuikit.tuichat.bean.QuestionnaireMessageSpecBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ReceiverUserIdDBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

public class ContApplySucceedSpecMessageHolder extends MessageContentHolder {
    public static final String TAG = "ContApplySucceedSpecMessageHolder";
    private TextView tv_title;
    private TextView tv_content;
    private ImageView iv_head;

    private TextView tv_doctor_title;
    private TextView tv_from;

    private LinearLayout ll_agree;

    public ContApplySucceedSpecMessageHolder(View itemView) {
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
        return R.layout.cont_apply_succeed_spec_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMessage = null;
        if (msg instanceof QuestionnaireMessageSpecBean) {
            customMessage = ((QuestionnaireMessageSpecBean) msg).getCustomMaManageMessage();
        }
        Gson gson = new Gson();
        String tiJson = gson.toJson(msg.getV2TIMMessage());
        ReceiverUserIdDBean receiverUserIdDBean = gson.fromJson(tiJson, ReceiverUserIdDBean.class);
        if (customMessage != null) {
            tv_title.setText(customMessage.title);
            tv_content.setText(customMessage.desc);

            // Crop to fill first, then round the corners with a 20-pixel radius. Rounding first
            // would let the crop trim the corners off.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(20));
//                专家
            tv_doctor_title.setText(customMessage.specialistName + " " + customMessage.titleName);
            // String concatenation prints a null hospital or department as the text "null".
            tv_from.setText(customMessage.hospitalName + " " + customMessage.departmentName);
            Glide.with(iv_head.getContext())
                    .load(customMessage.headPic)
                    .apply(options)
                    .into(iv_head);

            // These four values are copied into locals because the lambda can capture only
            // effectively final variables. They also fix the values from this bind.
            String specId = customMessage.specId;
            String diseaseId = customMessage.diseaseId;
            String diseaseName = customMessage.diseaseName;
            String patientUserId = customMessage.patientUserId;
            ll_agree.setOnClickListener(view -> {
                // Uses the "home_him" entry instead of the "HIM" entry used by the other
                // apply-succeed card. The specialist ID goes into the contId slot as a plain
                // string, with no numeric conversion.
                EventStartApplet event = new EventStartApplet("home_him");
                event.setAvatar(properties.getAvatar());
                event.setContId(specId);
                event.setFromCard(true);
                event.setPatientId(patientUserId);
                event.setDiseaseId(diseaseId);
                event.setDiseaseName(diseaseName);
                event.setPath("/pages/specialist/index");
                EventBus.getDefault().post(event);
            });
        } else {
            // Cleared so a holder reused for a message without a payload cannot post the previous
            // card's event.
            ll_agree.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
