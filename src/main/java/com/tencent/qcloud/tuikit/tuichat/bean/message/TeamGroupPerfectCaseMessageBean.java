package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card asking a team group to complete a case ("team_group_perfect_case"). Its JSON has the
 * shape of CustomMaManageMessage and is read like CustomMaInfoManageMessageBean's.
 */
public class TeamGroupPerfectCaseMessageBean extends CustomMaInfoManageMessageBean {
}
