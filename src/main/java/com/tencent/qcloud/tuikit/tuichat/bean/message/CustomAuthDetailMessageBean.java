package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card of a doctor's certification application ("doctor_apply_auth_detail"). Its JSON has the
 * shape of CustomMaManageMessage and is read like CustomMaInfoManageMessageBean's.
 */
public class CustomAuthDetailMessageBean extends CustomMaInfoManageMessageBean {
}
