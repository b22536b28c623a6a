package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card reminding of a paid continuing service ("pay_cont_service_remind_msg"). Its JSON has
 * the shape of CustomMaManageMessage and is read like CustomMaInfoManageMessageBean's.
 */
public class PayContServiceRemindMsg extends CustomMaInfoManageMessageBean {
}
