package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

/**
 * A patient's subscription notice ("patient_subscribe_msg"): its title and text, drawn as a
 * follow-up reminder.
 */
public class GeneralMessageHodle extends CaseFollowUpRemindMessageHolder {
    public GeneralMessageHodle(View itemView) {
        super(itemView);
    }
}
