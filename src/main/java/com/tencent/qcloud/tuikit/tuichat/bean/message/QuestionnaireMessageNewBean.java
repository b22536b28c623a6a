package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.tuichat.bean.CaseFollowUpRemindMessageBean;

/**
 * Chat card of a diagnosis reminder, shown as a reminder ("diag_remind"). Its JSON has the shape
 * of CustomMaManageMessage and is read like CaseFollowUpRemindMessageBean's.
 */
public class QuestionnaireMessageNewBean extends CaseFollowUpRemindMessageBean {
}
