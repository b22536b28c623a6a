package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for TUIKit's tuicore (not served): sets up and logs in to the in-memory IM of the
 * {@link V2TIMManager} stand-in, and keeps the application context for the TUIKit parts.
 */
public class TUILogin {
    private static Context appContext;

    public static void init(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        appContext = context.getApplicationContext();
        V2TIMManager.getInstance().addIMSDKListener(listener);
        V2TIMManager.getInstance().initSDK(appContext, sdkAppId, config);
    }

    public static void unInit() {
        V2TIMManager.getInstance().unInitSDK();
    }

    /** Fails with the IM's error 6013 when init was not called first. */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        // The sdkAppId argument is ignored here. The real TUILogin.login sets up the SDK with it,
        // but this stub expects TUILogin.init to have done that already.
        V2TIMManager.getInstance().login(userId, userSig, relay(callback));
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(relay(callback));
    }

    /** Passes the IM's answer on to the caller's callback, if any. */
    private static V2TIMCallback relay(TUICallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
    }

    /** The logged-in user's ID, or null. */
    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static String getUserId() {
        return getLoginUser();
    }

    public static String getNickName() {
        String user = getLoginUser();
        return user == null ? null : profile(user).getNickName();
    }

    public static String getFaceUrl() {
        String user = getLoginUser();
        return user == null ? null : profile(user).getFaceUrl();
    }

    public static boolean isUserLogined() {
        return getLoginUser() != null;
    }

    public static Context getAppContext() {
        return appContext;
    }

    private static V2TIMUserInfo profile(String userId) {
        V2TIMUserInfo[] holder = new V2TIMUserInfo[1];
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> list) {
                holder[0] = list.get(0);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return holder[0];
    }
}
