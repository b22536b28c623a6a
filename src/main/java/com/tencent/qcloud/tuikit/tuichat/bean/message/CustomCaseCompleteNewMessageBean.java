package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card of a sent visit record ("send_visit_record"). Its JSON has the shape of
 * CustomMaManageMessage and is read like CustomCaseCompleteMessageBean's.
 */
public class CustomCaseCompleteNewMessageBean extends CustomCaseCompleteMessageBean {
}
