package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Chat card of a service package a doctor sent (servicePackageName, cover, serviceNature)
 * ("send_service_package"). Its JSON has the shape of CustomMaManageMessage and is read like
 * CustomMaInfoManageMessageBean's.
 */
public class SendServicePackageMessageBean extends CustomMaInfoManageMessageBean {
}
