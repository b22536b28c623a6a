/*
 * Checks the points screen reached from the mine tab. Seeded totals and two 30-day sign entries
 * fill the header and the day list. Tapping the first day, the one seeded with today set, sends a
 * sign-in POST. The test then waits for the success toast and for that row's date text to read as
 * signed, which needs the screen to reload the list after the sign-in answers.
 */
package com.org.weiyilewen.module.point;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;

/**
 * My points (from the mine tab) shows the totals and this month's sign-in days; tapping today's
 * unsigned day signs in and the screen reloads with it signed.
 */
@RunWith(RobolectricTestRunner.class)
public class PointSignTest {

    @Test
    public void pointsShowTotalsAndTodaySignsIn() throws Exception {
        TestApp.loginAs("13900000802", 2);
        TestApp.server().seed(GlobalConstants.GET_POINT_INFO, "{\"totalPoints\":120,\"totalSignDays\":3,\"continuousDays\":2}");
        TestApp.server().seed(GlobalConstants.GET_SIGN_30, "{\"date\":\"2024-05-01\",\"today\":true,\"points\":5}");
        TestApp.server().seed(GlobalConstants.GET_SIGN_30, "{\"date\":\"2024-05-02\",\"points\":5}");
        TestApp.server().seed(GlobalConstants.GET_SIGN_7, "{\"date\":\"2024-04-30\",\"points\":3}"); // the 7-day list is another
        Intent intent = new MineTab().tap(R.id.ll_point);
        PointActivity points = Robolectric.buildActivity(PointActivity.class, intent).setup().get();

        RecyclerView days = points.findViewById(R.id.rv_sign_list);
        TextView total = points.findViewById(R.id.tv_my_point);
        // Totals and days come from separate requests that may finish in either order, so both
        // conditions are polled together; the count of 2 matches the two GET_SIGN_30 seeds, not
        // the 7-day one.
        TestApp.runUntil(() -> days.getAdapter().getItemCount() == 2 && total.length() > 0); // two requests
        assertEquals("120", total.getText().toString());
        // This field shows continuousDays (2), not totalSignDays (3), so a mix-up between the two
        // would fail here.
        assertEquals("2", ((TextView) points.findViewById(R.id.tv_con_sign_days)).getText().toString());

        // Adapter position 0 is the entry seeded with today set to true.
        tap(days.findViewHolderForAdapterPosition(0).itemView);
        TestApp.runUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("POST", TestApp.server().lastRequest(GlobalConstants.DO_SIGN).getMethod());
        // The row is looked up again through getChildAt on each poll because the reload rebinds
        // the list's views.
        TestApp.runUntil(() -> "已签".contentEquals(((TextView) days.getChildAt(0).findViewById(R.id.tv_date)).getText()));
    }
}
