/*
 * Drives SettingActivity under Robolectric against the test server that TestApp holds. Each test
 * logs in with its own phone number, seeds the server's answer for the endpoint it checks, reaches
 * Settings through the Mine tab's settings row, and taps through the screens and dialogs that
 * follow. Results are checked in three places: the intent the screen starts next, shared
 * preferences, and the requests the server recorded. The update test's release is seeded on that
 * same server, so the @After method reseeds the update answer after every test.
 */
package com.org.weiyilewen.module.mine;

import android.app.Dialog;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.apk.CakeResolveDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.org.weiyilewen.module.login.register.RegisterTest.nextScreen;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: logging out ends the session on the server and opens the login screen; a newer release
 * is shown and, on request, downloaded for the installer, which first asks the system for leave to
 * install apps; the privacy policy opens the page the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Later tests' main screens are not to offer this test's release. */
    @After
    public void withdrawTheRelease() {
        // This runs after each test in the class, including those that never seeded a release, so
        // it also covers a test that fails partway.
        TestApp.server().seed(GlobalConstants.VERSION_UPDATE, "{\"version\":\"0\"}");
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() throws Exception {
        // The token that login returns is kept so it can be compared with the Authorization header
        // of the logout request.
        String token = TestApp.login("13900000091");
        // MineTab starts MainActivity and taps the settings row. Robolectric records started
        // activities without launching them, so the returned Intent is used to build
        // SettingActivity by hand.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new MineTab().tap(R.id.ll_set)).setup().get();
        tap(setting.findViewById(R.id.tv_out_login));
        // Logging out asks for confirmation first, and the confirm button is looked up in the most
        // recently shown dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));

        // nextScreen yields the intent that SettingActivity started, and the login flow must begin
        // at the phone-number screen.
        assertEquals(InputPhoneActivity.class.getName(), nextScreen(setting).getComponent().getClassName());
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        // The server kept the logout call, and its header must carry the same Bearer token that
        // login issued.
        assertEquals("Bearer " + token, TestApp.server().lastRequest(GlobalConstants.LOGIN_REMOVE).getHeader("Authorization"));
    }

    @Test
    public void aNewerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        // A four-byte file is uploaded as the logged-in user, and the link the server returns
        // becomes the release's downloadUrl.
        String link = upload(TestApp.login("13900000092"), new byte[]{'P', 'K', 3, 4});
        MineTab mine = new MineTab();
        TestApp.settle(); // the release comes out once the app has looked for one
        // 9.9.9 is the version string the update dialog must show further on.
        TestApp.server().seed(GlobalConstants.VERSION_UPDATE, "{\"version\":\"9.9.9\",\"downloadUrl\":\"" + link + "\"}");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, mine.tap(R.id.ll_set)).setup().get();
        TextView version = setting.findViewById(R.id.tv_version_setting);
        // runUntil keeps the app running until the version label contains 有新版本, which shows that
        // the screen has seen the release.
        TestApp.runUntil(() -> version.getText().toString().contains("有新版本"));

        tap(setting.findViewById(R.id.ll_check_update));
        // The update dialog appears only after the tap is processed, so the test waits until it
        // exists and is showing before it reads the dialog.
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("9.9.9", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        tap(update.findViewById(R.id.tv_version_complete));
        // The wait spans the download of the uploaded file, which ends when a CakeResolveDialog is
        // the latest dialog.
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof CakeResolveDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // The installer's first step is checked by the started intent's action, the system screen
        // for allowing unknown app sources, and not by an activity class.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, nextScreen(setting).getAction());
    }

    @Test
    public void thePrivacyPolicyShowsThePageTheServerHolds() throws Exception {
        TestApp.login("13900000093");
        // The content is HTML, and its sentence is searched for later in what the page's URL
        // returns.
        TestApp.server().seed(GlobalConstants.PRIVACY, "{\"title\":\"隐私保护政策\",\"content\":\"<p>我们只在诊疗所需时使用你的信息</p>\"}");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new MineTab().tap(R.id.ll_set)).setup().get();
        tap(setting.findViewById(R.id.ll_privacy));
        // The intent started by the privacy row is replayed into WebViewActivity so that its
        // WebView can be inspected.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, nextScreen(setting)).setup().get();
        // Robolectric's WebView shadow records the URL it was asked to load without rendering it.
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Try-with-resources closes the response even when an assertion fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(loaded).build()).execute()) { // as the page's browser asks
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("我们只在诊疗所需时使用你的信息"));
        }
    }

    /** Puts the file on the server as the app's uploads do; its link. */
    private static String upload(String token, byte[] file) throws Exception {
        // One form part named file holds the bytes as octet-stream, with the same filename
        // whatever the content.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "doctor.apk", RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        Request request = new Request.Builder().url(GlobalConstants.POST_FILE).header("Authorization", "Bearer " + token).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The link is read from data.link of the JSON reply, so a reply without data throws
            // here.
            return JSON.parseObject(response.body().string()).getJSONObject("data").getString("link");
        }
    }
}
