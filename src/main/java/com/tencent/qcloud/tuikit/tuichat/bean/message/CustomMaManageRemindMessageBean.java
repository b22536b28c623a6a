package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card of a case-manager service reminder or a system notice ("pay_ma_manage_remind_service",
 * "system_notice"). Its JSON has the shape of CustomMaManageMessage and is read like
 * CustomMaInfoManageMessageBean's.
 */
public class CustomMaManageRemindMessageBean extends CustomMaInfoManageMessageBean {
}
