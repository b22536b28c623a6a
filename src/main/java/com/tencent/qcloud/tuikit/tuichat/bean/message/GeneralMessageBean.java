package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.tuichat.bean.CaseFollowUpRemindMessageBean;

/**
 * Chat card of a patient's subscription notice, shown as a reminder ("patient_subscribe_msg"). Its
 * JSON has the shape of CustomMaManageMessage and is read like CaseFollowUpRemindMessageBean's.
 */
public class GeneralMessageBean extends CaseFollowUpRemindMessageBean {
}
