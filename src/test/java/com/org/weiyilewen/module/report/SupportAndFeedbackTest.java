/*
 * Opens help pages from the mine tab through MineTab.tap, which returns the intent each activity
 * is then built from. The support test seeds two DOCTOR_MESSAGE entries, keyed by their code,
 * before the page exists, so its first fetch can return them. The feedback test fills both fields
 * and reads back the body the server recorded for PROPOSE.
 */
package com.org.weiyilewen.module.report;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.customerservice.CustomerServiceActivity;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;

/** Help from the mine tab: the support page shows the entries the server sets; feedback reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class SupportAndFeedbackTest {

    @Test
    public void supportShowsTheServersEntries() throws Exception {
        TestApp.login("13900000807");
        // Entries are seeded before the activity is built, so the request it makes at setup
        // already finds them; the code value is used exactly as written.
        TestApp.server().seed(GlobalConstants.DOCTOR_MESSAGE, "{\"code\":\"titile\",\"content\":\"客服中心\",\"display\":1}");
        TestApp.server().seed(GlobalConstants.DOCTOR_MESSAGE, "{\"code\":\"phone\",\"content\":\"400-000-0000\",\"display\":1}");
        Intent intent = new MineTab().tap(R.id.iv_service_center);
        CustomerServiceActivity support = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();

        TextView phone = support.findViewById(R.id.phone);
        // The text arrives after the page's request returns, so the test polls for it instead of
        // asserting at once.
        TestApp.runUntil(() -> "400-000-0000".equals(phone.getText().toString()));
        assertEquals("客服中心", ((TextView) support.findViewById(R.id.title)).getText().toString());
        // No entry was seeded for the detail view, and it stays hidden rather than showing empty.
        assertEquals(View.GONE, support.findViewById(R.id.detail).getVisibility());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        TestApp.login("13900000808");
        Intent intent = new MineTab().tap(R.id.ll_mine_propose);
        ProposeActivity propose = Robolectric.buildActivity(ProposeActivity.class, intent).setup().get();

        ((EditText) propose.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        ((EditText) propose.findViewById(R.id.et_phone)).setText("13900000808");
        // The submit tap sends both typed fields; the page finishes once the server has answered.
        tap(propose.findViewById(R.id.submit));
        TestApp.runUntil(propose::isFinishing);
        // The phone typed into et_phone comes back under the key contact, and the text under
        // description.
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.PROPOSE).getBody().readUtf8());
        assertEquals("希望增加夜间模式", sent.getString("description"));
        assertEquals("13900000808", sent.getString("contact"));
    }
}
