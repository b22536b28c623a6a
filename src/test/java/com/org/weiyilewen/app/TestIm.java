package com.org.weiyilewen.app;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.common.CommonFun;
import com.tencent.imsdk.v2.V2TIMCallback;

import org.robolectric.RuntimeEnvironment;

/**
 * Signs a doctor in as the app does: the session (TestApp.login), user type 2, then the IM login
 * (CommonFun.loginIM). Returns the user id, which is also the IM user.
 */
public class TestIm {
    public static String signIn(String mobile) throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initTUIKit();
        TestApp.login(mobile);
        SPUtils.getInstance().put("user_type", 2);
        boolean[] done = {false};
        String[] error = {null};
        CommonFun.loginIM(false, false, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                error[0] = code + " " + desc;
                done[0] = true;
            }
        });
        TestApp.runUntil(() -> done[0]);
        if (error[0] != null) throw new AssertionError("IM login failed: " + error[0]);
        return String.valueOf(SPUtils.getInstance().getLong("user_id"));
    }
}
