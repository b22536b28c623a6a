package com.org.weiyilewen.module.mine.newconsultation;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * G16: the doctor's running service package opens from the package list; stopping it (after the
 * confirmation) reaches the server, and back on the list the package shows as stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePackageEnableTest {

    @Test
    public void aStoppedPackageShowsAsStoppedInTheList() throws Exception {
        TestApp.login("13900000761");
        String doctor = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        String pkg = JSON.parseObject(TestApp.server().seed(GlobalConstants.SERVICE_TYPE, "{\"servicePackageName\":\"肺结节随访\","
                + "\"serviceType\":2,\"serviceStatus\":1,\"auditStatus\":2,\"refUserId\":\"" + doctor + "\",\"user\":{\"realName\":\"王医生\"},"
                + "\"cover\":\"c.png\",\"rejectRemark\":[],\"allocations\":[],\"options\":[],\"diseaseList\":[\"肺结节\"],\"diseaseIdList\":[\"21\"]}")).getString("id");
        ActivityController<SelectNewCaseConsultationOpenedActivity> list = Robolectric.buildActivity(SelectNewCaseConsultationOpenedActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.rv_data_team_service);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() > 0);
        tap(row(rows));
        list.pause();

        NewCaseConsultationOpenedActivity detail = Robolectric.buildActivity(NewCaseConsultationOpenedActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        TextView stop = detail.findViewById(R.id.tv_right);
        TestApp.runUntil(() -> "肺结节".contentEquals(((TextView) detail.findViewById(R.id.disease)).getText()));
        assertEquals("停用", stop.getText().toString());
        tap(stop);
        shadowOf(Looper.getMainLooper()).idle();
        tap(TestViews.onScreen(R.id.tv_send));
        TestApp.runUntil(detail::isFinishing);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SERVICE_UPDATA_STATE).getBody().readUtf8());
        assertEquals(pkg, sent.getString("id"));
        assertEquals(0, sent.getIntValue("serviceStatus"));

        list.resume();
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() > 0 && "停用".contentEquals(((TextView) row(rows).findViewById(R.id.stop)).getText()));
    }

    private static View row(RecyclerView rows) {
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }
}
