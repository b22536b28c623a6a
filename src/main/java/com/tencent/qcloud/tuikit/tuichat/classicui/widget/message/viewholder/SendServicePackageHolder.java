/*
 * Renders a service package card showing the package name, a label chosen from serviceNature, and
 * a rounded cover image. Only a SendServicePackageMessageBean with a non-null payload updates the
 * views. The card has no tap handler, so binding is the only work this holder does.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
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
import com.tencent.qcloud.tuikit.tuichat.bean.message.SendServicePackageMessageBean;

public class SendServicePackageHolder extends MessageContentHolder {
    /**
     * Payload of the current bind, reset to null at the start of each bind.
     */
    CustomMaManageMessage customMaManageMessage = null;
    private ImageView iv_head;
    private TextView tv_name, tv_desc;
    private Gson gson = new Gson();

    public SendServicePackageHolder(View itemView) {
        super(itemView);
        iv_head = itemView.findViewById(R.id.iv_head);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_desc = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.send_service_package;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        customMaManageMessage = null;
        System.out.println(msg);
        if (msg instanceof SendServicePackageMessageBean) {
            customMaManageMessage = ((SendServicePackageMessageBean) msg).getCustomMaManageMessage();
        }
        ReceiverUserIdDBean receiverUserIdDBean = new Gson().fromJson(new Gson().toJson(msg), ReceiverUserIdDBean.class);

        if (customMaManageMessage != null) {
            tv_name.setText(customMaManageMessage.servicePackageName);
            // Values 1 and 2 each select one of two fixed labels. Any other value, for example 0,
            // sets an empty text, so a recycled view never keeps an earlier label.
            if (customMaManageMessage.serviceNature == 1) {
                tv_desc.setText("团队服务");
            } else if (customMaManageMessage.serviceNature == 2) {
                tv_desc.setText("个人服务");
            } else {
                tv_desc.setText("");
            }
            // The cover is centre-cropped first, then its corners are rounded with a radius of 20
            // pixels.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(20));
            Glide.with(iv_head.getContext()).load(customMaManageMessage.cover).apply(requestOptions).into(iv_head);
        }

        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
