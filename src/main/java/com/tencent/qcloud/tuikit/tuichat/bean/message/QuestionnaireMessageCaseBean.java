package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.tuichat.bean.QuestionnaireMessageSpecBean;

/**
 * Chat card of a follow-up questionnaire sent to a patient ("send_followup_case"). Its JSON has
 * the shape of CustomMaManageMessage and is read like QuestionnaireMessageSpecBean's.
 */
public class QuestionnaireMessageCaseBean extends QuestionnaireMessageSpecBean {
}
