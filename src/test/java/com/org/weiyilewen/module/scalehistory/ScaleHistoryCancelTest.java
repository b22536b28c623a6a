package com.org.weiyilewen.module.scalehistory;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.scale.ScaleActiivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scale history of a patient lists the scales sent to them with their state; a scheduled one
 * is cancelled after the confirmation and leaves the list on show. The doctor's scale templates are
 * not in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleHistoryCancelTest {

    @Test
    public void aScheduledScaleIsListedAndCancelled() throws Exception {
        TestApp.login("13900000072");
        TestApp.server().seed(GlobalConstants.GET_MY_CUSTOMIZED_ASSESSMENT, "{\"title\":\"焦虑自评量表\"}");
        TestApp.server().seed(GlobalConstants.HistoryPage, "{\"patientId\":\"7003\",\"status\":1,"
                + "\"surveyName\":\"睡眠质量量表\",\"patientCaseId\":\"901\",\"caseRecordId\":\"901\",\"sendTime\":\"2030-03-07 23:59\"}");
        ScaleActiivity scales = Robolectric.buildActivity(ScaleActiivity.class,
                new Intent().putExtra("from", "1").putExtra("to", "7003")).setup().get();
        scales.findViewById(R.id.iv_close).performClick();
        ScaleHistoryActivity history = Robolectric.buildActivity(ScaleHistoryActivity.class,
                shadowOf(scales).getNextStartedActivity()).setup().get();
        View screen = history.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(screen, "睡眠质量量表") != null);
        assertEquals("7003", TestApp.server().lastRequest(GlobalConstants.HistoryPage).getRequestUrl().queryParameter("patientId"));

        View row = ShownText.row(screen, "睡眠质量量表");
        RecyclerView list = (RecyclerView) row.getParent();
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size()); // the doctor's scale templates are not history
        row.findViewById(R.id.select).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_send).performClick();
        TestApp.runUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"caseRecordId\":\"901\"}",
                TestApp.server().lastRequest(GlobalConstants.CancelScheduledSend).getBody().readUtf8());
        TestApp.runUntil(() -> ShownText.find(list, "睡眠质量量表") == null);
    }
}
