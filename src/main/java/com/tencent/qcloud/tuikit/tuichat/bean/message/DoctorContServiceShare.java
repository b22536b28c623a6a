package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card of a continuing service shared by a doctor ("doctor_cont_service_share"). Its JSON has
 * the shape of CustomMaManageMessage and is read like CustomMaInfoManageMessageBean's.
 */
public class DoctorContServiceShare extends CustomMaInfoManageMessageBean {
}
