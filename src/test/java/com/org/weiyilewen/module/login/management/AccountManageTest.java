/*
 * Tests three account changes made from the account management screen, which open reaches through
 * the Mine tab and Settings. loggedIn logs the number in through TestApp before opening it. Each
 * test follows the screens by the Intents they start and reuses enterCode from the
 * forgotten-password test for the SMS step. Outcomes are checked in SPUtils' stored isLogin and
 * user_id and in the requests the test server recorded. The user_id read before a change is
 * compared after logging in again: it must be the same when the number moved, and different after
 * the account was deleted.
 */
package com.org.weiyilewen.module.login.management;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.login.forget.ForgetPassActivity;
import com.org.weiyilewen.module.login.forget.ForgetPhoneActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.SettingActivity;
import com.org.weiyilewen.views.Pinview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.org.weiyilewen.module.login.forget.ForgetPasswordTest.enterCode;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.login.register.RegisterTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account management (Mine, Settings): a new password by SMS code keeps the user logged in; a new
 * number moves the account to it and ends the session; deleting the account, after two
 * confirmations, ends it for good.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {

    @Test
    public void aNewPasswordBySmsCodeKeepsTheUserLoggedIn() throws Exception {
        AccountManageActivity manage = loggedIn("13900000051");
        tap(manage.findViewById(R.id.tv_change_pass));
        // Changing the password reuses the forgot-password screens, started from account
        // management, with the same number as the logged-in account.
        ForgetPhoneActivity phone = Robolectric.buildActivity(ForgetPhoneActivity.class, nextScreen(manage)).setup().get();
        enterCode(phone, "13900000051");
        ForgetPassActivity password = Robolectric.buildActivity(ForgetPassActivity.class, nextScreen(phone)).setup().get();
        ((EditText) password.findViewById(R.id.et_pass)).setText("changed12");
        Thread.sleep(1000);
        tap(password.findViewById(R.id.tv_save));

        // Saving finishes the password screen asynchronously, hence the wait; the code screen must
        // be finishing by then too, while the login flag stays set.
        TestApp.runUntil(password::isFinishing);
        assertTrue(phone.isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("isLogin"));
        // Here the new password goes to FORGOT_PASS_URL, not to the login request as in the
        // forgotten-password flow.
        assertTrue(TestApp.server().lastRequest(GlobalConstants.FORGOT_PASS_URL).getBody().readUtf8().contains("password=changed12"));
    }

    @Test
    public void aNewNumberTakesTheAccountAndEndsTheSession() throws Exception {
        AccountManageActivity manage = loggedIn("13900000052");
        // This is the account's id before the move; logging in with the new number later must give
        // back the same id.
        long userId = SPUtils.getInstance().getLong("user_id");
        tap(manage.findViewById(R.id.tv_change_phone));
        ChangeMobileActivity check = Robolectric.buildActivity(ChangeMobileActivity.class, nextScreen(manage)).setup().get();
        ((Pinview) check.findViewById(R.id.pin_view)).setValue("00000052");
        ForgetPhoneActivity phone = Robolectric.buildActivity(ForgetPhoneActivity.class, nextScreen(check)).setup().get();
        // The code goes to the new number 13900000053. Once it is accepted the code screen
        // finishes and the stored login flag is cleared, so the number has to log in again below.
        enterCode(phone, "13900000053");

        TestApp.runUntil(phone::isFinishing);
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        TestApp.login("13900000053");
        assertEquals(userId, SPUtils.getInstance().getLong("user_id"));
    }

    @Test
    public void deletingTheAccountEndsItForGood() throws Exception {
        AccountManageActivity manage = loggedIn("13900000054");
        long userId = SPUtils.getInstance().getLong("user_id");
        tap(manage.findViewById(R.id.tv_logoff));
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, nextScreen(manage)).setup().get();
        // Moves the looper clock on by one second before tapping, the same step open takes after
        // its last tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(security.findViewById(R.id.tv_logoff));
        // Two dialogs come in turn, and in each of them tv_cancel is tapped; these are the two
        // confirmations, after which the login screen is started.
        Dialog first = ShadowDialog.getLatestDialog();
        tap(first.findViewById(R.id.tv_cancel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));

        assertEquals(InputPhoneActivity.class.getName(), nextScreen(security).getComponent().getClassName());
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        TestApp.login("13900000054");
        // Logging the same number in again now creates a new account, so its user_id differs from
        // the deleted one.
        assertNotEquals(userId, SPUtils.getInstance().getLong("user_id"));
    }

    private static AccountManageActivity loggedIn(String phone) throws Exception {
        TestApp.login(phone);
        return open();
    }

    /** Mine, 设置, 账号管理 (a while after the last tap): the account management screen. */
    public static AccountManageActivity open() throws InterruptedException {
        // Advances Robolectric's looper clock, not wall time, by one second before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // MineTab.tap returns the Intent that the Mine tab started for ll_set, and Settings is
        // built from it.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new MineTab().tap(R.id.ll_set)).setup().get();
        tap(setting.findViewById(R.id.ll_account_management));
        // Account management is started by Settings and picked up by Chats.next, not built from an
        // Intent here.
        return Chats.next(AccountManageActivity.class);
    }
}
