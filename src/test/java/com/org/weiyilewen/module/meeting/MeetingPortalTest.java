/*
 * Logs in, seeds the portal link and opens the meeting tab. It then waits until the fragment holds
 * the server's url and checks that its WebView loaded that url. The report button's intent opens
 * the reason list. The third reason's intent carries 網络暴力-free text 网络暴力 to the form, whose submit
 * shows a toast and finishes.
 */
package com.org.weiyilewen.module.meeting;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.report.ReportFack2Activity;
import com.org.weiyilewen.module.report.ReportFackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.blankj.utilcode.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/** The meeting tab opens the portal page the server links; its report button takes a reason and confirms. */
@RunWith(RobolectricTestRunner.class)
public class MeetingPortalTest {

    @Test
    public void portalLoadsTheLinkedPageAndReportsContent() throws Exception {
        TestApp.login("13900000813");
        // The seeded url is the value the portal fragment must end up holding.
        TestApp.server().seed(GlobalConstants.GET_LINK_URL, "{\"id\":1,\"url\":\"https://h5.weiyilewen.com/meeting\"}");
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_meeting));
        shadowOf(Looper.getMainLooper()).idle();
        // The meeting page is looked up by the tag tab1, under which MainActivity added it.
        MeetingFragment portal = (MeetingFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        // The url field is filled asynchronously from the seeded link, so it is polled before the
        // WebView is checked.
        TestApp.runUntil(() -> "https://h5.weiyilewen.com/meeting".equals(portal.url));
        assertEquals(portal.url, portal.webView.getUrl());

        tap(portal.getView().findViewById(R.id.tv_jubao));
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportFackActivity.class.getName(), report.getComponent().getClassName());
        ReportFackActivity reasons = Robolectric.buildActivity(ReportFackActivity.class, report).setup().get();
        RecyclerView list = reasons.findViewById(R.id.reason_recycleview);
        // Idling lets the reason list bind its rows; otherwise the view holder at position 2 would
        // not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        Intent detail = shadowOf(reasons).getNextStartedActivity();
        // Position 2, the third reason, is passed on as the reason extra 网络暴力.
        assertEquals("网络暴力", detail.getStringExtra("reason"));

        ReportFack2Activity form = Robolectric.buildActivity(ReportFack2Activity.class, detail).setup().get();
        // Submit is tapped with nothing typed, and the toast and finishing are checked without
        // waiting, so both happen during the tap.
        tap(form.findViewById(R.id.submit));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, form.isFinishing());
    }
}
