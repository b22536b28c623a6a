/*
 * Fakes WeChat's replies to authorization requests by sending a SendAuth response through the
 * SDK's MMessageActV2 channel and building the WXEntryActivity that this starts. The state string
 * picks the path: kepu_wx_login leads to the phone-binding screen or, once the account has a
 * phone, straight to MainActivity; kepu_wx_authorization binds WeChat from account management.
 * Results are read from SharedPreferences and from the tv_wechat_status text.
 */
package com.org.weiyilewen.wxapi;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.login.forget.ForgetPhoneActivity;
import com.org.weiyilewen.module.login.management.AccountManageActivity;
import com.org.weiyilewen.module.login.management.AccountManageTest;
import com.org.weiyilewen.module.main.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.org.weiyilewen.module.login.forget.ForgetPasswordTest.enterCode;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.login.register.RegisterTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat's answers to the app's authorization requests: a WeChat account new to the server logs in
 * and binds a phone number, then logs straight in; from account management the user binds WeChat
 * to the account and unbinds it.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aNewWeChatAccountBindsAPhoneThenLogsStraightIn() throws Exception {
        // The first login with this code finds no phone for the account, so the next screen is
        // ForgetPhoneActivity, titled with bind_mobile_title.
        WXEntryActivity wx = weChatAnswers("kepu_wx_login", "wx-account-71");
        ForgetPhoneActivity bind = Robolectric.buildActivity(ForgetPhoneActivity.class, nextScreen(wx)).setup().get();
        assertEquals(getString(R.string.bind_mobile_title), ((TextView) bind.findViewById(R.id.forget_title)).getText().toString());
        // enterCode fills in the phone number and its SMS code on the binding screen.
        enterCode(bind, "13900000071");

        TestApp.runUntil(bind::isFinishing);
        assertEquals("13900000071", SPUtils.getInstance().getString("user_phone"));
        // Once the phone is bound, the flag for a WeChat login that still needs a phone is
        // cleared.
        assertFalse(SPUtils.getInstance().getBoolean("is_wx_and_need_bind_mobile"));
        // Logs out, so the second answer goes through login again.
        TestApp.logout(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The same state and code again: the account now has a phone, so the next screen is
        // MainActivity itself.
        assertEquals(MainActivity.class.getName(), nextScreen(weChatAnswers("kepu_wx_login", "wx-account-71")).getComponent().getClassName());
        assertEquals("13900000071", SPUtils.getInstance().getString("user_phone"));
    }

    @Test
    public void accountManagementBindsAndUnbindsWeChat() throws Exception {
        TestApp.login("13900000072");
        AccountManageActivity manage = AccountManageTest.open();
        TextView status = manage.findViewById(R.id.tv_wechat_status);
        // Starts unbound; the test waits for the wechat_unbind text before tapping.
        TestApp.runUntil(() -> getString(R.string.wechat_unbind).contentEquals(status.getText()));

        tap(manage.findViewById(R.id.ll_wechat));
        // The tap on ll_wechat asks WeChat for authorization; this answers it with the
        // authorization state.
        weChatAnswers("kepu_wx_authorization", "wx-account-72");
        TestApp.runUntil(() -> getString(R.string.wechat_bind).contentEquals(status.getText()));
        // A newly opened screen has to read the bound state back from the server.
        AccountManageActivity again = AccountManageTest.open();
        TestApp.runUntil(() -> getString(R.string.wechat_bind).contentEquals(((TextView) again.findViewById(R.id.tv_wechat_status)).getText()));

        // Lets a second of main-looper time pass before ll_wechat is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(manage.findViewById(R.id.ll_wechat));
        // When WeChat is bound, the tap asks for confirmation first; tv_sure on the latest dialog
        // confirms the unbinding.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        TestApp.runUntil(() -> getString(R.string.wechat_unbind).contentEquals(status.getText()));
    }

    /** WeChat returns to the app with the user's consent to the request of this state. */
    private static WXEntryActivity weChatAnswers(String state, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK is the user's consent; the state ties the answer to the request that was sent.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.state = state;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key goes into the bundle next to the response fields.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Application app = RuntimeEnvironment.getApplication();
        // The message goes to the app's own package, so the entry activity it starts is this
        // app's.
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Under Robolectric the send only records the started intent; the activity is built from
        // it here.
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
