/*
 * Shows a recommendation card for a doctor or a case manager in the chat list, and opens that
 * person's detail page when the card is tapped. The constructor looks up the six card views once.
 * layoutVariableViews runs on each bind and reads the payload only when the message is a
 * ShareDoctorMessageSpecBean with a non-null payload. From it, it fills the title, the text, a
 * rounded avatar, a name line and an affiliation line. userType 2 picks the doctor wording and
 * fields, and any other value picks the case-manager wording. The bubble background is set on
 * every bind.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ShareDoctorMessageSpecBean;

/**
 * 推荐名片卡片：医生推荐 / 个案管理师推荐，点击跳转到个人详情页
 */

public class ShareDoctorMessageHolder extends MessageContentHolder {
    public static final String TAG = "ShareDoctorMessageHolder";

    private LinearLayout ll_agree;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_name;
    private ImageView iv_head;
    private TextView tv_desc;

    public ShareDoctorMessageHolder(View itemView) {
        super(itemView);
        ll_agree = itemView.findViewById(R.id.ll_agree);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_name = itemView.findViewById(R.id.tv_name);
        iv_head = itemView.findViewById(R.id.iv_head);
        tv_desc = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.cont_share_doctor_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Stays null for a message of another type or a bean without a payload, and then only the
        // bubble background below is applied.
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof ShareDoctorMessageSpecBean) {
            ShareDoctorMessageSpecBean shareDoctorMessageSpecBean = (ShareDoctorMessageSpecBean) msg;
            customMaManageMessage = shareDoctorMessageSpecBean.getCustomMaManageMessage();
        }
        if (null != customMaManageMessage) {
            tv_title.setText(customMaManageMessage.userType == 2 ? "医生推荐" : "个案管理师推荐");
            tv_content.setText(customMaManageMessage.doctorAppDesc);
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(20));
            Glide.with(itemView.getContext())
                    .load(customMaManageMessage.avatar)
                    .apply(options)
                    .into(iv_head);
            // Example: realName "A", userType 2 and doctorTitle "B" give "A  B". For other types
            // the level follows instead, and a null level adds nothing after the two spaces.
            tv_name.setText(customMaManageMessage.realName + "  " + (customMaManageMessage.userType == 2 ? customMaManageMessage.doctorTitle : (customMaManageMessage.level == null ? "" : customMaManageMessage.level)));
            // Example: customHospitalName "H" and departmentName "D" give "H  D" for userType 2,
            // and just "H" for anyone else.
            tv_desc.setText(customMaManageMessage.customHospitalName + (customMaManageMessage.userType == 2 ? "  " + customMaManageMessage.departmentName : ""));
            // customMaManageMessage is reassigned above, so the lambda cannot capture it directly
            // and needs this copy, which is never reassigned.
            CustomMaManageMessage finalCustomMaManageMessage = customMaManageMessage;
            ll_agree.setOnClickListener(view -> {
                try {
                    //跳转
                    Bundle bundle = new Bundle();
                    // userId is a string here. If it is null or not numeric, parseLong throws, the
                    // catch logs it, and nothing opens.
                    bundle.putLong("user_id", Long.parseLong(finalCustomMaManageMessage.userId));
                    // The target is opened by its registered name through TUICore. select_index 0
                    // is always passed along with the user's id and type.
                    bundle.putInt("userType", finalCustomMaManageMessage.userType);
                    bundle.putInt("select_index", 0);
                    TUICore.startActivity("OtherInfoActivity", bundle);
                } catch (Exception exception) {
                    Log.e(TAG, "open recommended user detail failed", exception);
                }
            });
        }
        // Runs even when no payload was found, so every row of this type gets the same bubble.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
