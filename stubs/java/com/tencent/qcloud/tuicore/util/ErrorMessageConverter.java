package com.tencent.qcloud.tuicore.util;

import com.tencent.imsdk.v2.V2TIMManager;

/**
 * Stand-in for TUIKit's tuicore (not served): a readable text for an error of the in-memory IM.
 */
public class ErrorMessageConverter {
    public static String convertIMError(int code, String msg) {
        switch (code) {
            case V2TIMManager.ERR_SDK_NOT_INITIALIZED:
                return "IM 未初始化";
            case V2TIMManager.ERR_SDK_NOT_LOGGED_IN:
                return "IM 未登录";
            case V2TIMManager.ERR_SVR_GROUP_NOT_FOUND:
                return "群组不存在";
            case V2TIMManager.ERR_SVR_GROUP_PERMISSION_DENY:
                return "没有权限";
            default:
                return msg;
        }
    }
}
