package com.org.weiyilewen.module.message.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * The IM identity of the logged-in user: its IM user id and the signature the server issued.
 * Kept in preferences, so a restarted app can sign in to IM again without asking the server.
 */
public class UserInfo {
    private static final String KEY_USER_ID = "im_user_id";
    private static final String KEY_USER_SIG = "im_user_sig";
    private static final UserInfo INSTANCE = new UserInfo();

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return SPUtils.getInstance().getString(KEY_USER_ID);
    }

    public void setUserId(String userId) {
        SPUtils.getInstance().put(KEY_USER_ID, userId);
    }

    public String getUserSig() {
        return SPUtils.getInstance().getString(KEY_USER_SIG);
    }

    public void setUserSig(String userSig) {
        SPUtils.getInstance().put(KEY_USER_SIG, userSig);
    }
}
