package com.org.weiyilewen.base;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.workstation.ConsultationSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * A logged-in user whose session the server no longer accepts (HTTP 401, or code 1006) is shown the
 * login prompt on the open screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void expiredTokenShowsTheLoginPrompt() throws Exception {
        TestApp.server().expireToken(TestApp.login("13800000003"));
        assertLoginPromptOnOpen();
    }

    @Test
    public void code1006ShowsTheLoginPrompt() throws Exception {
        TestApp.login("13800000004");
        TestApp.server().failNext(GlobalConstants.GET_CONSULATION_SETTING_INFO, 1006, "登录已过期");
        assertLoginPromptOnOpen();
    }

    /** The consultation hours screen loads its settings on open. */
    private static void assertLoginPromptOnOpen() throws Exception {
        Robolectric.buildActivity(ConsultationSettingActivity.class).setup();
        TestApp.runUntil(() -> TestViews.onScreen(R.id.tv_done) != null && TestViews.onScreen(R.id.tv_done).isShown());
    }
}
