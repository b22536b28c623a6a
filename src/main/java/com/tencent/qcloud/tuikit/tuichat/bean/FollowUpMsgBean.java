package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaInfoManageMessageBean;

/**
 * Chat card telling that a follow-up was changed ("followup_modify_remind"). Its JSON has the
 * shape of CustomMaManageMessage and is read like CustomMaInfoManageMessageBean's.
 */
public class FollowUpMsgBean extends CustomMaInfoManageMessageBean {
}
