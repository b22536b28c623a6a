package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card by which a patient is asked to authorise a consulting doctor ("doctor_apply_auth").
 * Its JSON has the shape of CustomMaManageMessage and is read like
 * CustomMaInfoManageMessageBean's.
 */
public class CustomReqAuthMessageBean extends CustomMaInfoManageMessageBean {
}
