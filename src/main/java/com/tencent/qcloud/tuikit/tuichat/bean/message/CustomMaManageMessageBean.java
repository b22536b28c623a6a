package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card of a paid case-manager service ("pay_case_manager_service"). Its JSON has the shape of
 * CustomMaManageMessage and is read like CustomMaInfoManageMessageBean's.
 */
public class CustomMaManageMessageBean extends CustomMaInfoManageMessageBean {
}
