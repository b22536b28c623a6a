/*
 * Seeds a patient's adverse-reaction report and a case-record entry that points at it. It then
 * walks the app the way a user would: the patient's chat, its 病历本 menu item, the report's row in
 * the case-record book, and the report screen. It runs on a fixed 360 by 640 dp screen.
 */
package com.org.weiyilewen.module.mine.adverse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.caserecord.CaseRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;

/**
 * A patient's adverse-reaction report, listed in the case-record book of the patient's chat,
 * opens with the remark and the pictures the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AdverseReactionReportTest {

    @Test
    public void aReportFromTheBookShowsItsRemarkAndPictures() throws Exception {
        TestApp.login("13900000069");
        ApiServer server = TestApp.server();
        // Two picture URLs on the test server are joined by a comma, so the screen's picture list
        // must hold two items.
        String pictures = server.url() + "/files/a.jpg," + server.url() + "/files/b.jpg";
        String report = "{\"patientUserName\":\"孙七\",\"remark\":\"服药后皮疹\",\"pictures\":\"" + pictures + "\"}";
        // seed returns the stored record as JSON, and its id ties the case entry's bizContent to
        // this report.
        String reportId = JSON.parseObject(server.seed(GlobalConstants.PATIENT_REPORT, report)).getString("id");
        server.seed(GlobalConstants.GET_PATIENT_CASE_LIST, "{\"patientUserId\":\"7501\",\"patientUserName\":\"孙七\",\"bizType\":10,"
                + "\"bizContent\":{\"id\":\"" + reportId + "\",\"remark\":\"服药后皮疹\",\"pictures\":\"" + pictures + "\"}}");
        Chats.more(Chats.patientChat("7501", "孙七"), "病历本");
        View bookScreen = Chats.next(CaseRecordActivity.class).getWindow().getDecorView();
        // The book fills in asynchronously, so the test waits for a row showing the prefixed text
        // before it taps.
        TestApp.runUntil(() -> ShownText.find(bookScreen, "【不良反应】服药后皮疹") != null);
        Ui.tap(ShownText.row(bookScreen, "【不良反应】服药后皮疹").findViewById(R.id.v));

        AdverseReactionsActivity adverse = Chats.next(AdverseReactionsActivity.class);
        assertEquals("孙七的不良反应上报", ((TextView) adverse.findViewById(R.id.title)).getText().toString());
        // The remark arrives from the server after the screen opens, so the test waits for it
        // rather than asserting it at once.
        TestApp.runUntil(() -> "服药后皮疹".equals(((TextView) adverse.findViewById(R.id.tv_detail)).getText().toString()));
        assertEquals(2, ((RecyclerView) adverse.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
    }
}
