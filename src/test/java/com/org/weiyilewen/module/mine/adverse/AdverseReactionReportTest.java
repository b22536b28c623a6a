package com.org.weiyilewen.module.mine.adverse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.caserecord.CaseRecordActivity;
import com.org.weiyilewen.module.check.CheckReportsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * A patient's adverse-reaction report, listed in the case-record book, opens with the remark and
 * the pictures the server keeps; the same report read as a check report is titled with the
 * patient's name.
 */
@RunWith(RobolectricTestRunner.class)
public class AdverseReactionReportTest {

    @Test
    public void aReportFromTheBookShowsItsRemarkAndPictures() throws Exception {
        TestApp.login("13900000069");
        ApiServer server = TestApp.server();
        String pictures = server.url() + "/files/a.jpg," + server.url() + "/files/b.jpg";
        String report = "{\"patientUserName\":\"孙七\",\"remark\":\"服药后皮疹\",\"pictures\":\"" + pictures + "\"}";
        String reportId = JSON.parseObject(server.seed(GlobalConstants.PATIENT_REPORT, report)).getString("id");
        server.seed(GlobalConstants.GET_PATIENT_CASE_LIST, "{\"patientUserId\":\"7501\",\"patientUserName\":\"孙七\",\"bizType\":10,"
                + "\"bizContent\":{\"id\":\"" + reportId + "\",\"remark\":\"服药后皮疹\",\"pictures\":\"" + pictures + "\"}}");
        CaseRecordActivity book = Robolectric.buildActivity(CaseRecordActivity.class, new Intent()
                .putExtra("patientId", "7501").putExtra("patientName", "孙七").putExtra("to", "7501")).setup().get();
        View bookScreen = book.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(bookScreen, "【不良反应】服药后皮疹") != null);
        tap(ShownText.row(bookScreen, "【不良反应】服药后皮疹").findViewById(R.id.v));

        Intent opened = shadowOf(book).getNextStartedActivity();
        AdverseReactionsActivity adverse = Robolectric.buildActivity(AdverseReactionsActivity.class, opened).setup().get();
        assertEquals("孙七的不良反应上报", ((TextView) adverse.findViewById(R.id.title)).getText().toString());
        TestApp.runUntil(() -> "服药后皮疹".equals(((TextView) adverse.findViewById(R.id.tv_detail)).getText().toString()));
        assertEquals(2, ((RecyclerView) adverse.findViewById(R.id.rv_pic)).getAdapter().getItemCount());

        CheckReportsActivity check = Robolectric.buildActivity(CheckReportsActivity.class,
                new Intent().putExtra("id", reportId)).setup().get();
        TestApp.runUntil(() -> "孙七的报告".equals(((TextView) check.findViewById(R.id.title)).getText().toString()));
        assertEquals(2, ((RecyclerView) check.findViewById(R.id.rv_ports)).getAdapter().getItemCount());
    }
}
