package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card of a shared assessment result, shown as a questionnaire result
 * ("assessment_result_share"). Its JSON has the shape of CustomMaManageMessage and is read like
 * QuestionnaireMessageResultCaseBean's.
 */
public class QuestionnaireMessageAssessmentBean extends QuestionnaireMessageResultCaseBean {
}
