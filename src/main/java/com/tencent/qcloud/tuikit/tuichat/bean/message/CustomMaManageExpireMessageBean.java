package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card of an expired case-manager service ("pay_case_manager_service_expire"). Its JSON has
 * the shape of CustomMaManageMessage and is read like CustomMaInfoManageMessageBean's.
 */
public class CustomMaManageExpireMessageBean extends CustomMaInfoManageMessageBean {
}
