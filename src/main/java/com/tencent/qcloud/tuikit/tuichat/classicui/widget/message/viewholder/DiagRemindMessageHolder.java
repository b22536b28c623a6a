package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

/**
 * Diagnosis reminder card ("diag_remind"): its title and text, drawn as a follow-up reminder.
 */
public class DiagRemindMessageHolder extends CaseFollowUpRemindMessageHolder {
    public DiagRemindMessageHolder(View itemView) {
        super(itemView);
    }
}
