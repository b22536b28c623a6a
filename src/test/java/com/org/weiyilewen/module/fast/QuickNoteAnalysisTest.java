package com.org.weiyilewen.module.fast;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.analysis.AnalysisActivity;
import com.org.weiyilewen.module.analysisdetails.AnalysisDetailActivity;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G11: a quick note about a patient goes to the server for AI analysis; the analysis screen polls
 * it until the server has a result, then shows the suggestion, whose record page opens in the
 * case-book applet with the patient and the suggested record type.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickNoteAnalysisTest {

    @Test
    public void aQuickNotesAnalysisOpensItsRecordPageInTheApplet() throws Exception {
        TestApp.login("13900000721");
        App.getInstance().init();
        FastActivity fast = Robolectric.buildActivity(FastActivity.class,
                new Intent().putExtra("to", "9001")).setup().get();
        ((EditText) fast.findViewById(R.id.textContent)).setText("复查血常规，白细胞 3.1");
        fast.findViewById(R.id.sub).performClick();

        AnalysisActivity analysis = Robolectric.buildActivity(AnalysisActivity.class,
                shadowOf(fast).getNextStartedActivity()).setup().get();
        waitFor(() -> TestApp.server().lastRequest(GlobalConstants.quickNoteAi) != null);
        String note = TestApp.server().lastRequest(GlobalConstants.quickNoteAi).getRequestUrl().pathSegments().get(4);
        TestApp.server().seed(GlobalConstants.quickNoteAi + note, "{\"id\":" + note + ",\"recognitionStatus\":2,"
                + "\"confidence\":86,\"evidence\":[\"白细胞 3.1\"],\"extracted\":{\"项目\":\"血常规\"},"
                + "\"reportDate\":\"2024-05-06\",\"suggestBizType\":15,\"suggestTreatType\":\"1\",\"suggestName\":\"常规检验\"}");
        waitFor(() -> shadowOf(analysis).peekNextStartedActivity() != null);

        AnalysisDetailActivity detail = Robolectric.buildActivity(AnalysisDetailActivity.class,
                shadowOf(analysis).getNextStartedActivity()).setup().get();
        assertEquals("常规检验", ((TextView) detail.findViewById(R.id.suggestName)).getText().toString());
        detail.findViewById(R.id.sub).performClick();

        IFinAppletRequest applet = null;
        for (IFinAppletRequest running : FinAppClient.INSTANCE.getAppletApiManager().getRunningApplets()) {
            if (running.getAppId().equals(FinAppIdBean.getBook())) applet = running;
        }
        assertEquals("pages/testInspect/index", applet.getStartParams().get("path"));
        String query = applet.getStartParams().get("query");
        assertTrue(query, query.contains("suggestBizType=15&suggestTreatType=1") && query.endsWith("&patientId=9001"));
    }

    /** Runs the main looper, its clock going on (the analysis screen polls every few seconds), until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
