/*
 * Drives the forgotten-password flow through real activities under Robolectric. Each screen is
 * built from the Intent the previous one started, which nextScreen waits for, so the screens are
 * walked in the app's own order. The test server in TestApp issues the SMS code, and enterCode
 * reads it back and types it in. The first test checks that the new password reaches the login
 * request and leaves the user logged in; the second checks that a number with no account gets a
 * dialog leading to registration, with the number carried over. enterCode is public and is also
 * used by the account management tests.
 */
package com.org.weiyilewen.module.login.forget;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.app.Chats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.org.weiyilewen.module.login.register.RegisterTest.nextScreen;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Forgot password" on the login screen: the SMS code to the account's number lets the user set a
 * new password, which logs them in; a number without an account is offered registration instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Test
    public void theCodeSetsANewPasswordThatLogsIn() throws Exception {
        // The number is logged in first so that an account exists for it; logout then returns the
        // Intent of the login screen, from which that screen is built.
        TestApp.login("13900000041");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InputPhoneActivity login = Robolectric.buildActivity(InputPhoneActivity.class, TestApp.logout(main)).setup().get();
        tap(login.findViewById(R.id.tv_tcp)); // the password login offers "forgot password"
        tap(login.findViewById(R.id.tv_forget_pass));
        // The forgot-password screen is built from the Intent the login screen started, not
        // launched on its own, so whatever extras the login screen put on it are kept.
        ForgetPhoneActivity phone = Robolectric.buildActivity(ForgetPhoneActivity.class, nextScreen(login)).setup().get();

        // This is the same number as the account just logged in, so the server knows it and the
        // flow goes on to the new-password screen rather than the registration dialog.
        enterCode(phone, "13900000041");
        Intent next = nextScreen(phone);
        assertEquals(ForgetPassActivity.class.getName(), next.getComponent().getClassName());
        ForgetPassActivity password = Robolectric.buildActivity(ForgetPassActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.et_pass)).setText("newpass12");
        // One second of wall-clock time passes here; Robolectric's looper clock does not move with
        // it.
        Thread.sleep(1000);
        tap(password.findViewById(R.id.tv_save));

        // Saving leads to the main screen. The next two checks show the stored isLogin flag is set
        // and the login request carried newpass12, so the new password itself did the login.
        assertEquals(MainActivity.class.getName(), nextScreen(password).getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean("isLogin"));
        assertTrue(TestApp.server().lastRequest(GlobalConstants.LOGIN_URL).getBody().readUtf8().contains("password=newpass12"));
    }

    @Test
    public void aNumberWithoutAnAccountIsOfferedRegistration() throws Exception {
        tap(Chats.start().findViewById(R.id.ll_tab_workstation)); // the workstation asks for a login
        InputPhoneActivity login = Chats.next(InputPhoneActivity.class);
        tap(login.findViewById(R.id.tv_tcp));
        tap(login.findViewById(R.id.tv_forget_pass));
        ForgetPhoneActivity phone = Robolectric.buildActivity(ForgetPhoneActivity.class, nextScreen(login)).setup().get();
        // Unlike the first test, this number is not logged in beforehand, so the server has no
        // account for it.
        enterCode(phone, "13900000042");
        // The dialog comes after the server's answer, so the test polls until a dialog exists and
        // is showing; reading getLatestDialog at once could give null or an older dialog.
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_phone_confirm));
        Intent register = nextScreen(phone);
        assertEquals(InputPhoneActivity.class.getName(), register.getComponent().getClassName());
        // The registration screen receives the number in its phone extra, 13900000042 here, so it
        // does not have to be typed again.
        assertEquals("13900000042", register.getStringExtra("phone"));
    }

    /** Enters the number, asks for a code, enters the code the server sent to it and goes on. */
    public static void enterCode(ForgetPhoneActivity screen, String phone) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_phone_code)).setText(phone);
        tap(screen.findViewById(R.id.bt_getcode));
        // The code is sent asynchronously, so this polls until the server has recorded a code for
        // this very number.
        TestApp.runUntil(() -> TestApp.server().smsCode(phone) != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText(TestApp.server().smsCode(phone));
        Thread.sleep(1000);
        // Waits a second of real time, then idles the main looper so that work still pending from
        // the get-code tap runs before next is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen.findViewById(R.id.tv_next));
    }
}
