package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card of a continuing service shared by a patient ("patient_cont_service_share"). Its JSON
 * has the shape of CustomMaManageMessage and is read like CustomMaInfoManageMessageBean's.
 */
public class PatientContServiceShareBean extends CustomMaInfoManageMessageBean {
}
