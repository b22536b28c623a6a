/*
 * Process-wide static store for one user type number and one chat info. Any caller's set replaces
 * the value every other reader sees; until set, the type reads 0 and the chat info reads null.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.bean;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public class UserTypeBean {
    private static int userTypes;
    private static ChatInfo chatInfos;

    public static int getUserType() {
        return userTypes;
    }

    public static void setUserType(int userTypes) {
        UserTypeBean.userTypes = userTypes;
    }

    public static ChatInfo getChatInfos() {
        return chatInfos;
    }

    public static void setChatInfos(ChatInfo chatInfos) {
        UserTypeBean.chatInfos = chatInfos;
    }
}
