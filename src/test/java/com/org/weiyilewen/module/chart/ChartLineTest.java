package com.org.weiyilewen.module.chart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.chart.fragment.SexAgeFragment;
import com.org.weiyilewen.module.count.CountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statistics screen turns the monthly counts the server sends into the line chart (one point a
 * month, between that month's label and the next, at the month's count) and the patients by sex
 * into the pie with their total; tapping a slice opens the list of that slice's patients.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartLineTest {

    @Test
    public void theServersCountsBecomeTheChartsAndASliceOpensItsPatients() throws Exception {
        TestApp.login("13900000066");
        ApiServer server = TestApp.server();
        server.seed(GlobalConstants.LINE, "{\"month\":\"1月\",\"new_count\":\"3\"}");
        server.seed(GlobalConstants.LINE, "{\"month\":\"2月\",\"new_count\":\"5\"}");
        server.seed(GlobalConstants.LINE, "{\"month\":\"3月\",\"new_count\":\"2\"}");
        server.seed(GlobalConstants.PEI, "{\"type\":\"sex\",\"name\":\"男\",\"value\":\"4\"}");
        server.seed(GlobalConstants.PEI, "{\"type\":\"sex\",\"name\":\"女\",\"value\":\"6\"}");
        Ui.tap(Chats.patients().findViewById(R.id.invitation)); // 患者管理's 统计
        ChartActivity activity = Chats.next(ChartActivity.class);
        TestApp.runUntil(() -> activity.lineChart.getLineData() != null);

        LineDataSet set = activity.lineChart.getLineData().getDataSets().get(0);
        assertEquals(3, set.getEntryCount());
        Entry second = set.getEntryForIndex(1);
        assertEquals(1.5f, second.getX(), 0f);
        assertEquals(5f, second.getY(), 0f);
        assertEquals("2月", activity.lineChart.getXAxis().getValueFormatter().getFormattedValue(second.getX()));
        activity.lineChart.draw(new Canvas(Bitmap.createBitmap(activity.lineChart.getWidth(), activity.lineChart.getHeight(), Bitmap.Config.ARGB_8888)));

        SexAgeFragment sex = (SexAgeFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SexAgeFragment).findFirst().get();
        TestApp.runUntil(() -> sex.pieChart.getData() != null);
        assertEquals("10", sex.countTextview.getText().toString());
        PieChart pie = sex.pieChart;
        // the left half, as the pie shows on the screen: the second slice, which runs from the bottom round to the top
        tap(pie, pie.getWidth() * 0.375f, pie.getHeight() * 0.5f);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("女", opened.getStringExtra("condition"));
    }

    private static void tap(PieChart pie, float x, float y) {
        long now = SystemClock.uptimeMillis();
        pie.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
