/*
 * Both tests go through faceChecked. It logs in, seeds the doctor record, and writes a properties
 * file that the face SDK is pointed at through a system property. It then walks from the main
 * screen's workstation notice through the face check. Each test builds the documents screen from
 * the intent the check screen started, waits for its confirm button to enable, and taps it. One
 * test inspects the recorded requests; the other makes the document request fail and checks that
 * the screen stays open with the server's message.
 */
package com.org.weiyilewen.module.Identityverification;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.Informationverification.InformationVerificationActivity;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.main.MainActivity;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name face verification: the workstation's notice that the verification has run out
 * leads to the face check, whose result the server keeps; the documents already on file are then
 * confirmed against that verification.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityVerificationTest {

    @Test
    public void theFaceCheckThenTheDocumentsReachTheServer() throws Exception {
        IdentityVerificationActivity check = faceChecked("13900000206");

        // The face-id request sends the seeded record's identity number and name as query
        // parameters. Its orderNo ties it to the result request read next.
        HttpUrl faceId = TestApp.server().lastRequest(GlobalConstants.BIND_BANK_CARD_FACEID).getRequestUrl();
        assertEquals("11010519491231002X", faceId.queryParameter("idNo"));
        assertEquals("周医生", faceId.queryParameter("name"));
        // The similarity written to the properties file comes back as the score: 92.5 in, "92.5"
        // sent.
        JSONObject result = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.FaceInfo).getBody().readUtf8());
        assertEquals("92.5", result.getString("score"));
        assertEquals(faceId.queryParameter("orderNo"), result.getString("orderNo"));

        // getNextStartedActivity removes the intent from the queue, so it is read once, here.
        InformationVerificationActivity documents = Robolectric.buildActivity(InformationVerificationActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        // Waiting for the enabled button lets the screen finish loading the record before the name
        // is read and the button tapped.
        TestApp.runUntil(() -> documents.findViewById(R.id.tv_right).isEnabled());
        assertEquals("周医生", ((TextView) documents.findViewById(R.id.et_real_name)).getText().toString());
        tap(documents.findViewById(R.id.tv_right));
        TestApp.runUntil(documents::isFinishing);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.DocumentInfo).getBody().readUtf8());
        // The submission names its verification by the "id" extra the check screen put in the
        // intent.
        assertEquals(documents.getIntent().getStringExtra("id"), sent.getString("validationId"));
        // File names pass through as seeded, the two quality photos still comma-joined.
        assertEquals("q1.png,q2.png", sent.getString("fileDocQuality"));
        assertEquals("f.png", sent.getString("fileIdentityFront"));
    }

    @Test
    public void documentsTheServerRefusesStayWithTheReason() throws Exception {
        IdentityVerificationActivity check = faceChecked("13900000207");
        InformationVerificationActivity documents = Robolectric.buildActivity(InformationVerificationActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        TestApp.runUntil(() -> documents.findViewById(R.id.tv_right).isEnabled());

        // Set after the screen has loaded, so its loading requests were answered normally. The
        // message is the text the toast must show.
        TestApp.server().failNext(GlobalConstants.DocumentInfo, 500, "执业证书已过期");
        tap(documents.findViewById(R.id.tv_right));
        TestApp.runUntil(() -> "执业证书已过期".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the successful run, which waits for isFinishing, the screen must stay open here.
        assertFalse(documents.isFinishing());
    }

    /**
     * Logs in 周医生, whose documents are on file, and runs the face check from the workstation's
     * notice, which passes; the check screen is left as it opens the documents.
     */
    private static IdentityVerificationActivity faceChecked(String phone) throws Exception {
        TestApp.loginAs(phone, 2);
        // The doctor-info path is keyed by this stored user id.
        long userId = SPUtils.getInstance().getLong("user_id");
        // Set before the main screen is built, so they are in place when it starts.
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        Picks.grantDevice();
        // Seeded before the main screen opens, so the workstation finds this answer when it asks.
        TestApp.server().seed(GlobalConstants.UpdateNeeded, "{userId:" + userId + "}");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO + userId, "{userId:" + userId + ",realName:'周医生',identityIdNoEncrypt:'11010519491231002X',"
                + "fileIdentityFront:'f.png',fileIdentityBack:'b.png',fileDocQuality:'q1.png,q2.png'}");
        // The path reaches the SDK through the system property named by INPUT_PROPERTY. The file's
        // keys set the check's outcome, and similarity 92.5 is the score the first test expects.
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.properties");
        Files.write(face.toPath(), "success=true\nsign=s1\nsimilarity=92.5\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty(WbCloudFaceVerifySdk.INPUT_PROPERTY, face.getPath());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_workstation));
        // Idling first runs the tab switch and what it queues before the notice is polled.
        shadowOf(Looper.getMainLooper()).idle();
        View notice = main.findViewById(R.id.systembg);
        // The notice is polled until visible because it only turns visible after the queued work
        // completes.
        TestApp.runUntil(() -> notice.getVisibility() == View.VISIBLE);
        tap(notice);
        IdentityVerificationActivity check = Robolectric.buildActivity(IdentityVerificationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // settle lets the check screen's own start-up work finish before yes is tapped.
        TestApp.settle();
        tap(check.findViewById(R.id.yes));
        // peek, not get, leaves the started intent queued for the caller to build the documents
        // screen from.
        TestApp.runUntil(() -> shadowOf(check).peekNextStartedActivity() != null);
        return check;
    }
}
