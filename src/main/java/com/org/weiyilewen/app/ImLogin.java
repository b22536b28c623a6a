/*
 * Both public entries reduce their bean to a peer id, name and user type, and hand them to chat.
 * Without a stored login, the phone-login screen opens. If TUILogin already has a user, the C2C
 * chat opens at once. Otherwise CommonFun.loginIM signs in first, and the chat or the login screen
 * follows on the UI thread.
 */
package com.org.weiyilewen.app;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.module.department.databean.DepartListBean;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.select.SelectPaintBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.TUILogin;

/**
 * Opens a one-to-one chat with a colleague picked from a list, signing in to IM first when needed.
 */
public class ImLogin {

    public static void isImlogin(DepartListBean bean, Activity activity) {
        // Here the user type comes from the bean itself; in isImlogins the caller decides it.
        chat(String.valueOf(bean.getUserId()), bean.getRealName(), bean.getUserType(), activity);
    }

    /**
     * userType is the chat's user type marker the list decided (10 for a contact with no
     * collaboration, else 0).
     */
    public static void isImlogins(SelectPaintBean.DataDTO.ContactsDTO bean, Activity activity, int userType) {
        chat(String.valueOf(bean.getUserId()), bean.getRealName(), userType, activity);
    }

    private static void chat(String userId, String name, int userType, Activity activity) {
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            activity.startActivity(new Intent(activity, InputPhoneActivity.class));
            return;
        }
        // The stored user_id as text, read before any async work so both chat paths pass the same
        // value.
        String self = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        if (TUILogin.isUserLogined()) {
            // Already signed in to IM, so no new signature is fetched.
            TUIUtils.startChat(userId, name, V2TIMConversation.V2TIM_C2C, 0, false, self, userId, userType);
            return;
        }
        // Both flags are false, so no screen changes before the chat. tries 0 lets loginIM make up
        // to three attempts in all before onError.
        CommonFun.loginIM(false, false, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The callback is not assumed to run on the main thread, so the chat is started
                // through runOnUiThread.
                activity.runOnUiThread(() -> TUIUtils.startChat(userId, name, V2TIMConversation.V2TIM_C2C, 0, false, self, userId, userType));
            }

            @Override
            public void onError(int code, String desc) {
                // An IM sign-in that fails every attempt is handled like a missing login: the user
                // goes to phone login.
                activity.runOnUiThread(() -> activity.startActivity(new Intent(activity, InputPhoneActivity.class)));
            }
        });
    }
}
