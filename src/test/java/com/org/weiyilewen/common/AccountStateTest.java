package com.org.weiyilewen.common;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.workstation.ConsultationSettingActivity;
import com.org.weiyilewen.module.workstation.WorkstationTilesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.org.weiyilewen.module.login.register.RegisterTest.nextScreen;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the server says of the account instead of data: a blocked account, a case-manager permission
 * problem and a missing verification each open their notice over the screen (the notice of a
 * blocked account closes only by its button, the missing verification's says what it asks); an
 * expired organisation account, and the login prompt of an expired session (which says so), end the
 * session and lead to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountStateTest {

    @Test
    public void eachAccountStateOpensItsNotice() throws Exception {
        TestApp.login("13900000101");
        RecyclerView cards = WorkstationTilesTest.workstation(Chats.start(), "{\"funKey\":\"consultation_setting\",\"title\":\"问诊设置\"}");
        Intent blockedNotice = noticeFor(cards, 1016);
        assertEquals(DialogActivity.class.getName(), blockedNotice.getComponent().getClassName());
        assertEquals(DialogMAActivity.class.getName(), noticeFor(cards, 1021).getComponent().getClassName());
        Intent verifyNotice = noticeFor(cards, 1024);
        assertEquals(Dialog2Activity.class.getName(), verifyNotice.getComponent().getClassName());
        Dialog2Activity verify = Robolectric.buildActivity(Dialog2Activity.class, verifyNotice).setup().get();
        assertTrue(TestViews.withText(verify.getWindow().getDecorView(), "您还未完成实名认证，请先完成实名认证").isShown());

        DialogActivity blocked = Robolectric.buildActivity(DialogActivity.class, blockedNotice).setup().get();
        blocked.onBackPressed();
        assertFalse(blocked.isFinishing());
        tap(blocked.findViewById(R.id.tv_dialog_resume));
        assertTrue(blocked.isFinishing());
    }

    @Test
    public void anExpiredOrganisationAccountEndsTheSession() throws Exception {
        TestApp.login("13900000102");
        TestApp.server().failNext(GlobalConstants.VERSION_UPDATE, 1025, "机构账号已到期");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(InputPhoneActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        assertEquals("机构账号已到期", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
    }

    @Test
    public void theExpiredSessionPromptEndsTheSessionAndLeadsToLogin() throws Exception {
        TestApp.server().expireToken(TestApp.login("13900000103"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.runUntil(() -> TestViews.onScreen(R.id.tv_done) != null && TestViews.onScreen(R.id.tv_done).isShown());
        assertTrue(TestViews.withText(TestViews.onScreen(R.id.tv_done).getRootView(), "登录已过期，请重新登录").isShown());

        tap(TestViews.onScreen(R.id.tv_done));
        assertEquals(InputPhoneActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
    }

    /**
     * Opens the workstation's 问诊设置 card, whose screen's first request the server answers with this
     * code; the screen then opened.
     */
    private static Intent noticeFor(RecyclerView cards, int code) throws Exception {
        TestApp.server().failNext(GlobalConstants.GET_CONSULATION_SETTING_INFO, code, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(ShownText.row(cards, "问诊设置"));
        return nextScreen(Chats.next(ConsultationSettingActivity.class));
    }
}
