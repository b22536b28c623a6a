package com.org.weiyilewen.common;

import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.authentication.DoctorAuthenticationActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.mine.alert.ConformVerifyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Verify now" in the certification prompt goes through CommonFun.gotoRZ: a logged-out user is
 * sent to login; a logged-in doctor whose certification was refused gets the form again.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonFunLoginGateTest {

    @Test
    public void loggedOutUserIsSentToLogin() {
        SPUtils.getInstance().put("isLogin", false);
        assertEquals(InputPhoneActivity.class.getName(), confirmVerification(0));
    }

    @Test
    public void refusedDoctorGetsTheFormAgain() {
        SPUtils.getInstance().put("isLogin", true);
        SPUtils.getInstance().put("user_type", 2);
        assertEquals(DoctorAuthenticationActivity.class.getName(), confirmVerification(3));
    }

    /** Shows the prompt for auditStatus over a screen, taps its confirm button, returns the screen opened. */
    private static String confirmVerification(int auditStatus) {
        Dialog2Activity host = Robolectric.buildActivity(Dialog2Activity.class).setup().get();
        new ConformVerifyDialog().alert(host, auditStatus);
        Dialog prompt = ShadowDialog.getLatestDialog();
        tap(prompt.findViewById(R.id.tv_sure));
        Intent next = shadowOf(host).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
