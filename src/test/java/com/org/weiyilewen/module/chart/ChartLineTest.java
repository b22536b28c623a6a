package com.org.weiyilewen.module.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.org.weiyilewen.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The statistics screen turns the monthly counts the server sends into the line chart: one point a
 * month, between that month's label and the next, at the month's count.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartLineTest {

    @Test
    public void monthlyCountsBecomeChartPoints() {
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class).setup().get();
        ChartBean bean = GsonUtils.fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"month\":\"1月\",\"new_count\":\"3\"},{\"month\":\"2月\",\"new_count\":\"5\"},"
                + "{\"month\":\"3月\",\"new_count\":\"2\"}]}", ChartBean.class);

        activity.setLine(bean);

        LineDataSet set = activity.lineChart.getLineData().getDataSets().get(0);
        assertEquals(3, set.getEntryCount());
        Entry second = set.getEntryForIndex(1);
        assertEquals(1.5f, second.getX(), 0f);
        assertEquals(5f, second.getY(), 0f);
        assertEquals("2月", activity.lineChart.getXAxis().getValueFormatter().getFormattedValue(second.getX()));
        activity.lineChart.layout(0, 0, 600, 400);
        activity.lineChart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
    }
}
