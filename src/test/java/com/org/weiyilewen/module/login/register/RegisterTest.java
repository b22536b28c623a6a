package com.org.weiyilewen.module.login.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.auth.AuthActivity;
import com.org.weiyilewen.module.home.qr.ScanToAddTest;
import com.org.weiyilewen.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new number that logs in by SMS code from an invite (its code scanned logged out, from a picture) is
 * registered with the inviter's code and then sets its password, which logs it in from then on; a
 * number that has an account logs in by code without the password screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the invite is scanned from a picture
public class RegisterTest {

    @Test
    public void anInvitedNewNumberRegistersAndLogsInWithItsPassword() throws Exception {
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO_SCAN, "{\"code\":\"QR-6592\",\"userId\":6592,\"userType\":2,\"promoterCode\":\"INV42\"}");
        Intent invite = ScanToAddTest.scan("QR-6592");
        assertEquals(InputPhonesActivity.class.getName(), invite.getComponent().getClassName());
        InputPhonesActivity invited = Robolectric.buildActivity(InputPhonesActivity.class, invite).setup().get();
        Intent next = codeLogin(invited, "13900000031");
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(TestApp.server().lastRequest(GlobalConstants.LOGIN_URL).getBody().readUtf8().contains("promoterCode=INV42"));

        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.et_pass)).setText("pass1234");
        tap(password.findViewById(R.id.tv_save));
        assertEquals(AuthActivity.class.getName(), nextScreen(password).getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InputPhoneActivity login = Robolectric.buildActivity(InputPhoneActivity.class, TestApp.logout(main)).setup().get();
        tap(login.findViewById(R.id.tv_tcp));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000031");
        ((EditText) login.findViewById(R.id.et_pass)).setText("pass1234");
        tap(login.findViewById(R.id.ck_privacy_policy));
        tap(login.findViewById(R.id.tv_next));
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals("13900000031", SPUtils.getInstance().getString("user_phone"));
    }

    @Test
    public void aNumberWithAnAccountLogsInByCodeWithoutThePasswordScreen() throws Exception {
        TestApp.login("13900000032");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InputPhoneActivity login = Robolectric.buildActivity(InputPhoneActivity.class, TestApp.logout(main)).setup().get();
        assertEquals(MainActivity.class.getName(), codeLogin(login, "13900000032").getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean("isLogin"));
    }

    /** Asks for a code for the phone, enters the code the server sent, logs in; the screen it opens. */
    private static Intent codeLogin(InputPhoneActivity login, String phone) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_phone_code)).setText(phone);
        tap(login.findViewById(R.id.bt_getcode));
        TestApp.runUntil(() -> TestApp.server().smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(TestApp.server().smsCode(phone));
        tap(login.findViewById(R.id.ck_privacy_policy));
        tap(login.findViewById(R.id.tv_next));
        return nextScreen(login);
    }

    /** The screen this one opened (waiting for it). */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        TestApp.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
