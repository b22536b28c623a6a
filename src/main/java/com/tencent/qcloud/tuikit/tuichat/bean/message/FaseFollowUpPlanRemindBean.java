package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card reminding of a follow-up plan ("case_follow_up_plan_remind"). Its JSON has the shape
 * of CustomMaManageMessage and is read like CustomMaInfoManageMessageBean's.
 */
public class FaseFollowUpPlanRemindBean extends CustomMaInfoManageMessageBean {
}
