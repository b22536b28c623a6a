package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaInfoManageMessageBean;

/**
 * Chat card of a change in a patient's case-record book ("case_record_change_msg": recordType,
 * changeType, operateTime). Its JSON has the shape of CustomMaManageMessage and is read like
 * CustomMaInfoManageMessageBean's.
 */
public class CaseRecordChangeMsgBean extends CustomMaInfoManageMessageBean {
}
