package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.tuichat.bean.QuestionnaireMessageSpecBean;

/**
 * Chat card of a successful continuing-service application ("cont_apply_succeed"). Its JSON has
 * the shape of CustomMaManageMessage and is read like QuestionnaireMessageSpecBean's.
 */
public class QuestionnaireMessageBean extends QuestionnaireMessageSpecBean {
}
