package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card of a case-manager service visit record ("pay_case_manager_service_visit_record"). Its
 * JSON has the shape of CustomMaManageMessage and is read like CustomMaInfoManageMessageBean's.
 */
public class CustomMaManageNewMessageBean extends CustomMaInfoManageMessageBean {
}
