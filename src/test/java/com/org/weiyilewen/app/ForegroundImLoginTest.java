package com.org.weiyilewen.app;

import com.org.weiyilewen.module.message.util.UserInfo;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The IM session (which offline push and the badge follow) comes back by itself: when the app
 * comes to the foreground logged in but without IM, App signs in to IM with the stored signature
 * (the user opens the app again; the new signature that the main screen asks for doesn't come).
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundImLoginTest {

    @Test
    public void comingToTheForegroundSignsInToImWithTheStoredSignature() throws Exception {
        TestApp.login("13900000611");
        String doctor = TUILogin.getLoginUser();
        String signature = UserInfo.getInstance().getUserSig();
        TUILogin.logout(null);
        assertFalse(TUILogin.isUserLogined());
        assertEquals(doctor, UserInfo.getInstance().getUserId());

        TestApp.server().failNext(GlobalConstants.TXIM_USERSIG, 500, "服务繁忙");
        Chats.start();
        TestApp.runUntil(TUILogin::isUserLogined);
        assertEquals(doctor, TUILogin.getLoginUser());
        assertEquals(signature, UserInfo.getInstance().getUserSig());
    }
}
