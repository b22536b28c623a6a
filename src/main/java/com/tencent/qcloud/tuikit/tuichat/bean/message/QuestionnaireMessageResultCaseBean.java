package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.tuichat.bean.QuestionnaireMessageSpecBean;

/**
 * Chat card of a patient's answered follow-up questionnaire ("send_followup_case_result"). Its
 * JSON has the shape of CustomMaManageMessage and is read like QuestionnaireMessageSpecBean's.
 */
public class QuestionnaireMessageResultCaseBean extends QuestionnaireMessageSpecBean {
}
