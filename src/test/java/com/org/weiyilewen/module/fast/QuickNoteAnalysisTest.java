package com.org.weiyilewen.module.fast;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.analysis.AnalysisActivity;
import com.org.weiyilewen.module.analysisdetails.AnalysisDetailActivity;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A quick note about a patient, from the patient's chat, goes to the server for AI analysis; the analysis screen polls
 * it until the server has a result, then shows the suggestion, whose record page opens in the
 * case-book applet with the patient and the suggested record type. A failed analysis can be run
 * again on the same note.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickNoteAnalysisTest {

    @Test
    public void aQuickNotesAnalysisOpensItsRecordPageInTheApplet() throws Exception {
        TestApp.login("13900000721");
        RecordedRequest before = TestApp.server().lastRequest(GlobalConstants.quickNoteAi);
        AnalysisActivity analysis = note("9001", "陈患者", "复查血常规，白细胞 3.1");
        String note = polledNote(before);
        TestApp.server().seed(GlobalConstants.quickNoteAi + note, "{\"id\":" + note + ",\"recognitionStatus\":2,"
                + "\"confidence\":86,\"evidence\":[\"白细胞 3.1\"],\"extracted\":{\"项目\":\"血常规\"},"
                + "\"reportDate\":\"2024-05-06\",\"suggestBizType\":15,\"suggestTreatType\":\"1\",\"suggestName\":\"常规检验\"}");
        waitFor(() -> shadowOf(analysis).peekNextStartedActivity() != null);

        AnalysisDetailActivity detail = Robolectric.buildActivity(AnalysisDetailActivity.class,
                shadowOf(analysis).getNextStartedActivity()).setup().get();
        assertEquals("常规检验", ((TextView) detail.findViewById(R.id.suggestName)).getText().toString());
        Ui.tap(detail.findViewById(R.id.sub));

        IFinAppletRequest applet = null;
        for (IFinAppletRequest running : FinAppClient.INSTANCE.getAppletApiManager().getRunningApplets()) {
            if (running.getAppId().equals(FinAppIdBean.getBook())) applet = running;
        }
        assertEquals("pages/testInspect/index", applet.getStartParams().get("path"));
        String query = applet.getStartParams().get("query");
        assertTrue(query, query.contains("suggestBizType=15&suggestTreatType=1") && query.endsWith("&patientId=9001"));
    }

    @Test
    public void aFailedAnalysisCanBeRetriedOnTheSameNote() throws Exception {
        TestApp.login("13900000722");
        RecordedRequest before = TestApp.server().lastRequest(GlobalConstants.quickNoteAi);
        AnalysisActivity analysis = note("9001", "陈患者", "CT 示结节 8mm");
        TextView title = analysis.findViewById(R.id.tv_title);
        String note = polledNote(before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestApp.settle(); // the polls now asked are answered before the analysis fails, so none from before comes after it
        TestApp.server().seed(GlobalConstants.quickNoteAi + note, "{\"id\":" + note + ",\"recognitionStatus\":-1}");
        waitFor(() -> "AI分析失败".contentEquals(title.getText()));

        Thread.sleep(2000); // the retry drops a tap within 2 s (wall clock) of the last one it took
        Ui.tap(analysis.findViewById(R.id.iv_close));
        assertEquals("AI分析中", title.getText().toString());
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.reanalyze).getPath().endsWith("/quickNote/" + note + "/reanalyze"));
    }

    /** A quick note of this text, written in the patient's chat (随手记) and sent: the analysis screen it opens. */
    private static AnalysisActivity note(String patientId, String name, String text) {
        Chats.more(Chats.patientChat(patientId, name), "随手记");
        FastActivity fast = Chats.next(FastActivity.class);
        ((EditText) fast.findViewById(R.id.textContent)).setText(text);
        Ui.tap(fast.findViewById(R.id.sub));
        return Chats.next(AnalysisActivity.class);
    }

    /** The id of the note the analysis screen polls for, once it polls (after the request before). */
    private static String polledNote(RecordedRequest before) throws InterruptedException {
        waitFor(() -> TestApp.server().lastRequest(GlobalConstants.quickNoteAi) != before);
        return TestApp.server().lastRequest(GlobalConstants.quickNoteAi).getRequestUrl().pathSegments().get(4);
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
