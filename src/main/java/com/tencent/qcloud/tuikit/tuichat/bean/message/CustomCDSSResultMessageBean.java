package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card of the doctor assistant's decision-support result ("cdss_result_service"). Its JSON
 * has the shape of CustomMaManageMessage and is read like CustomMaInfoManageMessageBean's.
 */
public class CustomCDSSResultMessageBean extends CustomMaInfoManageMessageBean {
}
