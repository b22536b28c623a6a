/*
 * Builds a report form through the real screens and then submits it. reportForm logs in, seeds a
 * post by user 990099, opens it from home, walks the share sheet into ReportActivity, picks a
 * reason and returns the Report2Activity it started. Each test uses its own phone number, taps
 * submit and waits on the main looper through TestApp.runUntil. One test reads the JSON body the
 * server recorded for REPORT; the other makes that endpoint fail once before the tap.
 */
package com.org.weiyilewen.module.report;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.home.detail.BBSContentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.openPostFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post is reported from its share sheet: the picked reason and the description reach the
 * server with the post and its author, and the page closes; when the server refuses, the user is
 * told and the page stays to try again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPostTest {

    @Test
    public void aReportWithItsReasonReachesTheServer() throws Exception {
        Report2Activity form = reportForm("13900001501");
        ((EditText) form.findViewById(R.id.et_content)).setText("虚假宣传药品");
        tap(form.findViewById(R.id.submit));
        TestApp.runUntil(form::isFinishing);

        // The body is read from a clone, so the recorded buffer itself is not drained by readUtf8.
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.REPORT).getBody().clone().readUtf8());
        // The reason is the row picked in reportForm. It is carried to the form and sent from
        // there, while only the description was typed.
        assertEquals("低俗色情", sent.getString("reason"));
        assertEquals("虚假宣传药品", sent.getString("description"));
        // 990099 is the publisher field seeded with the post, so the author reaches the report
        // through the detail screen and not through this test.
        assertEquals(990099, sent.getLongValue("reportedUserId"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedReportStaysOpen() throws Exception {
        Report2Activity form = reportForm("13900001502");
        // Only the next REPORT call fails, with status 500. The toast the screen shows is its own
        // 举报失败, not the server's message.
        TestApp.server().failNext(GlobalConstants.REPORT, 500, "系统繁忙");
        tap(form.findViewById(R.id.submit));
        // The test waits on the toast rather than on finishing, because finishing is what must not
        // happen; the assertion after it then checks that the page stayed.
        TestApp.runUntil(() -> "举报失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    /** Opens another doctor's post, reports it from the share sheet and picks the first reason. */
    private static Report2Activity reportForm(String mobile) throws Exception {
        TestApp.login(mobile);
        // seed answers with the stored record, and its generated id is what the detail screen and
        // the report intent must carry.
        long postId = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_DETAIL, "{\"content\":\"包治百病\","
                + "\"publisher\":990099,\"publisherName\":\"王医生\",\"auditStatus\":2,\"commentNum\":0,\"categoryId\":3}")).getLongValue("id");
        BBSContentDetailActivity detail = Robolectric.buildActivity(BBSContentDetailActivity.class, openPostFromHome(postId, "包治百病")).setup().get();
        // The detail loads its content asynchronously, so the test waits for the title before it
        // opens the sheet.
        TestApp.runUntil(() -> "包治百病".contentEquals(((TextView) detail.findViewById(R.id.tv_label_title)).getText()));
        // Tapping iv_close brings up the sheet whose report entry is taken from the latest dialog
        // on the next line.
        tap(detail.findViewById(R.id.iv_close));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_report));
        Intent open = shadowOf(detail).getNextStartedActivity();
        // A default of -1 makes a missing extra fail the comparison instead of matching by chance.
        assertEquals(postId, open.getLongExtra("postId", -1));

        ReportActivity reasons = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        // One tap on a reason both starts Report2Activity and finishes ReportActivity; the lines
        // below check each effect.
        tap(Rows.withText(reasons.findViewById(R.id.reason_recycleview), R.id.tv_content, "低俗色情"));
        Report2Activity form = Robolectric.buildActivity(Report2Activity.class, shadowOf(reasons).getNextStartedActivity()).setup().get();
        assertEquals("低俗色情", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(reasons.isFinishing());
        return form;
    }
}
