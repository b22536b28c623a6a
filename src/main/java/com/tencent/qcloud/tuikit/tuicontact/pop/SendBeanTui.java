package com.tencent.qcloud.tuikit.tuicontact.pop;

/**
 * What a confirmation popup was opened for; the popup only keeps it for its caller, who reads
 * nothing of it.
 */
public class SendBeanTui {
}
