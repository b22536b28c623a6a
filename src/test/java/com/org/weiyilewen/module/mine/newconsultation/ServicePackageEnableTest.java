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
import com.org.weiyilewen.module.workstation.WorkstationTilesTest;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * G16: the doctor's running service package opens from the package list; stopping it (after the
 * confirmation) reaches the server, and back on the list the package shows as stopped. A personal
 * package sent back by the review opens for editing as 个人服务包, and saving it (after the
 * confirmation) sends it again, still personal.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePackageEnableTest {

    @Test
    public void aStoppedPackageShowsAsStoppedInTheList() throws Exception {
        String pkg = seedPackage("13900000761", "\"servicePackageName\":\"肺结节随访\",\"auditStatus\":2,\"user\":{\"realName\":\"王医生\"},"
                + "\"rejectRemark\":[],\"diseaseList\":[\"肺结节\"],\"diseaseIdList\":[\"21\"]");
        ActivityController<SelectNewCaseConsultationOpenedActivity> list = packages();
        NewCaseConsultationOpenedActivity detail = open(list, "肺结节");
        TextView stop = detail.findViewById(R.id.tv_right);
        assertEquals("停用", stop.getText().toString());
        tap(stop);
        shadowOf(Looper.getMainLooper()).idle();
        tap(TestViews.onScreen(R.id.tv_send));
        TestApp.runUntil(detail::isFinishing);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SERVICE_UPDATA_STATE).getBody().readUtf8());
        assertEquals(pkg, sent.getString("id"));
        assertEquals(0, sent.getIntValue("serviceStatus"));

        list.resume();
        RecyclerView rows = list.get().findViewById(R.id.rv_data_team_service);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() > 0 && "停用".contentEquals(((TextView) row(rows).findViewById(R.id.stop)).getText()));
    }

    @Test
    public void aRejectedPersonalPackageIsEditedAndSavedAgainAsPersonal() throws Exception {
        String pkg = seedPackage("13900000762", "\"servicePackageName\":\"糖尿病管理\",\"auditStatus\":3,\"user\":{\"realName\":\"李医生\"},"
                + "\"serviceIntroduce\":\"每月随访一次\",\"rejectRemark\":[\"简介过短\"],\"diseaseList\":[\"糖尿病\"],\"diseaseIdList\":[\"31\"]");
        NewCaseConsultationOpenedActivity edit = open(packages(), "糖尿病");
        assertEquals("个人服务包", ((TextView) edit.findViewById(R.id.textinner)).getText().toString());
        TextView save = edit.findViewById(R.id.creat_team_service_next_update);
        assertTrue(save.isShown());
        tap(save);
        shadowOf(Looper.getMainLooper()).idle();
        tap(TestViews.onScreen(R.id.tv_send));
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.SERVICE_UPDATA) != null);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SERVICE_UPDATA).getBody().readUtf8());
        assertEquals(pkg, sent.getString("id"));
        assertEquals("糖尿病管理", sent.getString("servicePackageName"));
        assertEquals("每月随访一次", sent.getString("serviceIntroduce"));
        assertEquals(2, sent.getIntValue("serviceType"));
    }

    /** Logs the doctor in; the server holds a running personal package of theirs with these fields too. Its id. */
    private static String seedPackage(String phone, String fields) throws IOException, InterruptedException {
        TestApp.login(phone);
        String doctor = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        return JSON.parseObject(TestApp.server().seed(GlobalConstants.SERVICE_TYPE, "{\"serviceType\":2,\"serviceStatus\":1,"
                + "\"refUserId\":\"" + doctor + "\",\"cover\":\"c.png\",\"allocations\":[],\"options\":[]," + fields + "}")).getString("id");
    }

    /** The list's first package, opened as a tap on its row opens it, once it shows its disease. */
    private static NewCaseConsultationOpenedActivity open(ActivityController<SelectNewCaseConsultationOpenedActivity> list,
                                                          String disease) throws InterruptedException {
        RecyclerView rows = list.get().findViewById(R.id.rv_data_team_service);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() > 0);
        tap(row(rows));
        list.pause();
        NewCaseConsultationOpenedActivity detail = Robolectric.buildActivity(NewCaseConsultationOpenedActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        TestApp.runUntil(() -> disease.contentEquals(((TextView) detail.findViewById(R.id.disease)).getText()));
        return detail;
    }

    /** The workstation's 服务包 card: the doctor's packages. */
    private static ActivityController<SelectNewCaseConsultationOpenedActivity> packages() throws InterruptedException {
        return Robolectric.buildActivity(SelectNewCaseConsultationOpenedActivity.class, WorkstationTilesTest.openCard("service_package", "服务包")).setup();
    }

    private static View row(RecyclerView rows) {
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }
}
