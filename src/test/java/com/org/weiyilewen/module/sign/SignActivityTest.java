/*
 * Covers signing from the settings screen. The first test registers a browser activity for http
 * VIEW intents and seeds the doctor as unsigned. It follows the sign button to the page the server
 * hands out, requests that URL with OkHttp as the browser would, then pauses and resumes
 * SignActivity as happens on coming back. The second test logs in a user with no seeded record and
 * checks that the signing screen keeps its button.
 */
package com.org.weiyilewen.module.sign;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign the platform contract: from the settings, the signing page the server gives opens in
 * the browser; once signed there, coming back reports the signing and the settings show it signed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Test
    public void signingInTheBrowserShowsAsSigned() throws Exception {
        TestApp.loginAs("13900000207", 2);
        // Login stored the account id under user_id; the doctor-info seed must use the same id in
        // its key and body.
        long userId = SPUtils.getInstance().getLong("user_id");
        // signedStatus 0 makes the settings screen first read the doctor as not signed.
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO + userId, "{userId:" + userId + ",realName:'吴医生',signedStatus:0}");
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        // Registering a component and an http VIEW filter lets the package manager resolve the
        // signing URL's intent to an activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // Only the http scheme is registered, and the page is later asserted to start with the
        // test server's URL.
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new MineTab().tap(R.id.ll_set)).setup().get();
        TestApp.settle(); // its sign state is read before the signing changes it
        tap(setting.findViewById(R.id.ll_sign));
        // A half-second of looper time lets posted work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ActivityController<SignActivity> signing = Robolectric.buildActivity(SignActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup();
        tap(signing.get().findViewById(R.id.sub));
        // peek waits without consuming, so the next line still gets the same intent.
        TestApp.runUntil(() -> shadowOf(signing.get()).peekNextStartedActivity() != null);
        Intent page = shadowOf(signing.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());

        // Requesting the URL is what marks the contract signed on the test server; the response is
        // only closed.
        new OkHttpClient().newCall(new Request.Builder().url(page.getDataString()).build()).execute().close();
        // Coming back from the browser is replayed as a pause and resume, which makes the screen
        // report the signing and finish.
        signing.pause().resume();
        TestApp.runUntil(signing.get()::isFinishing);
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
        // The settings activity is still alive underneath and shows its signed label once it has
        // the new state.
        TestApp.runUntil(() -> setting.findViewById(R.id.tv_sign_status).getVisibility() == View.VISIBLE);
        assertTrue(page.getDataString().startsWith(TestApp.server().url()));
    }

    @Test
    public void aSignStatusWithoutDataKeepsTheScreen() throws Exception {
        TestApp.loginAs("13900000208", 8); // a case manager, of whom the backend holds no record yet
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new MineTab().tap(R.id.ll_set)).setup().get();
        TestApp.settle();
        tap(setting.findViewById(R.id.ll_sign));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ActivityController<SignActivity> signing = Robolectric.buildActivity(SignActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup();
        // Lets the status request for this user finish before the assertions, so a late close
        // would still be seen.
        TestApp.settle();

        assertFalse(signing.get().isFinishing());
        assertTrue(signing.get().findViewById(R.id.sub).isShown());
    }
}
