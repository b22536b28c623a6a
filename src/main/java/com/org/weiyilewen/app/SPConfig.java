package com.org.weiyilewen.app;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * The stored session and a hand-over slot between screens.
 */
public class SPConfig {
    /**
     * PNG bytes of the blurred screen behind the publish chooser, set just before it opens.
     */
    public static byte[] result;

    /**
     * The keys login and an identity switch write.
     */
    private static final String[] LOGIN_KEYS = {"token", "isLogin", "user_id", "user_type", "ma_id", "org_id",
            "last_bind_user_id", "user_icon", "user_desc", "cm_open", "username", "user_phone"};

    /**
     * Ends the session on this device: removes every login key and the IM user and signature, so
     * the next read of isLogin is false and nothing signs in to IM again on its own; unbinds push
     * from the IM user and signs out of IM.
     */
    public static void clearSP() {
        SPUtils sp = SPUtils.getInstance();
        for (String key : LOGIN_KEYS) {
            sp.remove(key);
        }
        String imUser = UserInfo.getInstance().getUserId();
        UserInfo.getInstance().setUserId("");
        UserInfo.getInstance().setUserSig("");
        if (!TextUtils.isEmpty(imUser)) {
            App.getInstance().unBindUserID(imUser);
        }
        if (TUILogin.isUserLogined()) {
            TUIUtils.logout(new TUICallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e("SPConfig", "IM logout failed " + errorCode + " " + errorMessage);
                }
            });
        }
    }
}
