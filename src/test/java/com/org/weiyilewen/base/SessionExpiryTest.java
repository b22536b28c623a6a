package com.org.weiyilewen.base;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.workstation.ConsultationSettingActivity;
import com.org.weiyilewen.module.workstation.WorkstationTilesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * A logged-in user whose session the server no longer accepts (HTTP 401, or code 1006) is shown the
 * login prompt on the open screen: the workstation, whose card asks the server, or the consultation
 * hours screen that the card opens, which loads its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void expiredTokenShowsTheLoginPrompt() throws Exception {
        String token = TestApp.login("13800000003");
        RecyclerView cards = WorkstationTilesTest.workstation(Chats.start(), "{\"funKey\":\"consultation_setting\",\"title\":\"问诊设置\"}");
        TestApp.server().expireToken(token);
        Ui.tap(ShownText.row(cards, "问诊设置"));
        assertLoginPrompt();
    }

    @Test
    public void code1006ShowsTheLoginPrompt() throws Exception {
        TestApp.login("13800000004");
        TestApp.server().failNext(GlobalConstants.GET_CONSULATION_SETTING_INFO, 1006, "登录已过期");
        Robolectric.buildActivity(ConsultationSettingActivity.class, WorkstationTilesTest.openCard("consultation_setting", "问诊设置")).setup();
        assertLoginPrompt();
    }

    private static void assertLoginPrompt() throws Exception {
        TestApp.runUntil(() -> TestViews.onScreen(R.id.tv_done) != null && TestViews.onScreen(R.id.tv_done).isShown());
    }
}
