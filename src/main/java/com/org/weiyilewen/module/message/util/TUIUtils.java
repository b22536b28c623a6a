/*
 * Static wrappers over TUILogin and TUICore for SDK setup, login and logout, opening chat screens
 * and starting a call through a named service. login ignores the sdkAppId passed to init and
 * always uses App.mContext with GenerateTestUserSig.SDKAPPID.
 */
package com.org.weiyilewen.module.message.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GenerateTestUserSig;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.HashMap;
import java.util.Map;

public class TUIUtils {
    public static final String TAG = "TUIUtils";

    public static void init(Context appContext, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        TUILogin.init(appContext, sdkAppId, config, listener);
    }

    public static void unInit() {
        TUILogin.unInit();
    }

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    /**
     * Forwards the TUICallback result to the V2TIMCallback, and a null callback is allowed, in
     * which case the result is dropped.
     */
    public static void login(final String userId, String userSig, final V2TIMCallback callback) {
        TUILogin.login(App.mContext, GenerateTestUserSig.SDKAPPID, userId, userSig, new TUICallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
            @Override
            public void onError(final int errorCode, final String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    public static void logout(TUICallback callback) {
        TUILogin.logout(callback);
    }

    public static void startActivity(final String name, final Bundle bundle) {
        TUICore.startActivity(name, bundle);
    }

    /**
     * An empty or null chatId returns before anything is built. All arguments travel to the chat
     * screen as Bundle extras under the keys below.
     */
    public static void startChat(final String chatId, final String chatName, final int chatType, final int second, final boolean needHide,String from ,String to,int userType) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", chatType);
        bundle.putInt("second", second);
        bundle.putBoolean("needHide", needHide);
        bundle.putString("from",from);
        bundle.putString("to",to);
        bundle.putInt("userType",userType);
        // Only C2C and group types open a screen; any other chatType builds the bundle and then
        // starts nothing.
        if (chatType == V2TIMConversation.V2TIM_C2C) {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        } else if (chatType == V2TIMConversation.V2TIM_GROUP) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        }
    }

    /**
     * Packs the two strings under the keys "sender" and "call_model_data". The service and method
     * names passed to callService must match what the calling service registered, or the call has
     * no target.
     */
    public static void startCall(String sender, String callModelData) {
        Map<String, Object> param = new HashMap<>();
        param.put("sender", sender);
        param.put("call_model_data", callModelData);
        TUICore.callService("TUICallingService", "startCall", param);
    }
}
