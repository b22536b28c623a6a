package com.org.weiyilewen.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GenerateTestUserSig;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.push.PushSetting;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * Ties offline push to the IM user: the push channel is started with the process, and bound to the
 * IM user once IM is connected and signed in.
 */
public class TimPushUtils {
    private static final String TAG = "TimPushUtils";
    private Context context;
    private App app;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setApp(App app) {
        this.app = app;
    }

    /**
     * Starts the push channel.
     */
    public void addPush() {
        new PushSetting().initPush();
    }

    /**
     * Called when IM has connected: binds push to the IM user, signing in first with the stored
     * signature if the app is logged in but IM is not.
     */
    public void loginIMAndRegisterPush() {
        if (TUILogin.isUserLogined()) {
            app.bindUserID(TUILogin.getLoginUser());
            return;
        }
        String userSig = UserInfo.getInstance().getUserSig();
        if (!SPUtils.getInstance().getBoolean("isLogin") || TextUtils.isEmpty(userSig)) {
            return;
        }
        String userId = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        TUILogin.login(context, GenerateTestUserSig.SDKAPPID, userId, userSig, new TUICallback() {
            @Override
            public void onSuccess() {
                app.bindUserID(userId);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "IM login failed " + errorCode + " " + errorMessage);
            }
        });
    }
}
