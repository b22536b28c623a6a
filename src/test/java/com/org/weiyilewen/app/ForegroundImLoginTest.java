package com.org.weiyilewen.app;

import com.org.weiyilewen.module.message.notice.SystemNoticeActivity;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * F11: the IM session (which offline push and the badge follow) comes back by itself: when the app
 * comes to the foreground logged in but without IM, App signs in to IM with the stored signature.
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

        Robolectric.buildActivity(SystemNoticeActivity.class).setup();
        TestApp.runUntil(TUILogin::isUserLogined);
        assertEquals(doctor, TUILogin.getLoginUser());
        assertEquals(signature, UserInfo.getInstance().getUserSig());
    }
}
