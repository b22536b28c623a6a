/*
 * Four tests share three helpers. seedPackage logs in and stores a package record with serviceType
 * 2, serviceStatus 1 and the test's own fields. packages opens the list from the workstation card.
 * open taps the first row and builds the detail screen from the intent that tap starts. The list's
 * controller is kept so a test can pause it while another screen is in front and resume it
 * afterwards; the resume reloads the rows the tests then check. Requests the screens send are read
 * back from the test server and compared with the seeded values.
 */
package com.org.weiyilewen.module.mine.newconsultation;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.workstation.WorkstationTilesTest;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doctor's running service package opens from the package list; stopping it (after the
 * confirmation) reaches the server, and back on the list the package shows as stopped. A personal
 * package sent back by the review opens for editing as 个人服务包, and saving it (after the
 * confirmation) sends it again, still personal, and the list shows it under review again. A team
 * package made in the app for a team of the doctor's in use (with a cover, a type, a disease and the
 * team picked) lists as under review and opens.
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
        // The package was seeded with serviceStatus 1, and its detail offers 停用 on the right of
        // the title bar.
        assertEquals("停用", stop.getText().toString());
        tap(stop);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the dialog that the stop tap opened; the state request follows only this
        // confirmation.
        tap(TestViews.onScreen(R.id.tv_send));
        // Waiting for the detail to finish gives the request time to reach the server before its
        // body is read.
        TestApp.runUntil(detail::isFinishing);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SERVICE_UPDATA_STATE).getBody().readUtf8());
        assertEquals(pkg, sent.getString("id"));
        // serviceStatus goes from the seeded 1 to 0 in the request, and the id is the one
        // seedPackage returned.
        assertEquals(0, sent.getIntValue("serviceStatus"));

        // Resuming the paused list makes it reload, so its first row's status label can turn to
        // 停用.
        list.resume();
        RecyclerView rows = list.get().findViewById(R.id.rv_data_team_service);
        // Both checks sit in one wait because, while the reload runs, the rows may still be empty
        // or still show the old label.
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() > 0 && "停用".contentEquals(((TextView) row(rows).findViewById(R.id.stop)).getText()));
    }

    @Test
    public void aPackageOfAOneCharacterProjectShowsInTheList() throws Exception {
        seedPackage("13900000764", "\"servicePackageName\":\"肺结节随访\",\"auditStatus\":2,\"user\":{\"realName\":\"王医生\"},"
                + "\"projectName\":\"肺\",\"rejectRemark\":[],\"diseaseList\":[\"肺结节\"],\"diseaseIdList\":[\"21\"]");
        RecyclerView rows = packages().get().findViewById(R.id.rv_data_team_service);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() > 0);
        // The single-character project name shows unchanged in the row's project column.
        assertEquals("肺", ((TextView) row(rows).findViewById(R.id.project)).getText().toString());
    }

    @Test
    public void aRejectedPersonalPackageIsEditedAndSavedAgainAsPersonal() throws Exception {
        // The seed carries a rejection remark and an introduction that the save below must send
        // back unchanged.
        String pkg = seedPackage("13900000762", "\"servicePackageName\":\"糖尿病管理\",\"auditStatus\":3,\"user\":{\"realName\":\"李医生\"},"
                + "\"serviceIntroduce\":\"每月随访一次\",\"rejectRemark\":[\"简介过短\"],\"diseaseList\":[\"糖尿病\"],\"diseaseIdList\":[\"31\"]");
        // Gives the disease type list an entry whose id 31 and name match the package's own
        // disease.
        TestApp.server().seed(GlobalConstants.GET_DISEASE_TYPE, "{\"id\":31,\"diseaseName\":\"糖尿病\"}");
        ActivityController<SelectNewCaseConsultationOpenedActivity> list = packages();
        NewCaseConsultationOpenedActivity edit = open(list, "糖尿病");
        // The type field reads 个人服务包 for the seeded serviceType 2.
        assertEquals("个人服务包", ((TextView) edit.findViewById(R.id.textinner)).getText().toString());
        TextView save = edit.findViewById(R.id.creat_team_service_next_update);
        assertTrue(save.isShown());
        tap(save);
        shadowOf(Looper.getMainLooper()).idle();
        tap(TestViews.onScreen(R.id.tv_send));
        // The update goes out only after the confirmation, so the wait is on the request itself.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.SERVICE_UPDATA) != null);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SERVICE_UPDATA).getBody().readUtf8());
        assertEquals(pkg, sent.getString("id"));
        assertEquals("糖尿病管理", sent.getString("servicePackageName"));
        assertEquals("每月随访一次", sent.getString("serviceIntroduce"));
        // serviceType stays 2, the seeded personal type, so saving did not switch the package to a
        // team one.
        assertEquals(2, sent.getIntValue("serviceType"));

        TestApp.runUntil(edit::isFinishing);
        list.resume();
        RecyclerView rows = list.get().findViewById(R.id.rv_data_team_service);
        // After the edit screen finishes and the list reloads, the first row's status label reads
        // 审核中 again.
        TestApp.runUntil(() -> "审核中".contentEquals(((TextView) row(rows).findViewById(R.id.stop)).getText()));
    }

    @Test
    public void aTeamPackageMadeInTheAppAwaitsReviewAndOpens() throws Exception {
        TestApp.login("13900000763");
        // The user id as a string, used below as the teams' createUser and as the member's userId.
        String doctor = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        TestApp.server().seed(GlobalConstants.GET_DISEASE_TYPE, "{\"diseaseName\":\"肺癌\"}");
        // Three teams are seeded: one of the doctor's with teamStatus 0, one of the doctor's with
        // teamStatus 1 and one member, and one with teamStatus 1 created by another user. The
        // picker below must offer only the second.
        TestApp.server().seed(GlobalConstants.SELECT_MY_TEMA, "{\"teamName\":\"旧随访团队\",\"teamStatus\":0,\"createUser\":" + doctor + "}");
        TestApp.server().seed(GlobalConstants.SELECT_MY_TEMA, "{\"teamName\":\"肺癌随访团队\",\"teamStatus\":1,\"createUser\":" + doctor
                + ",\"teamMemberList\":[{\"userId\":\"" + doctor + "\",\"userName\":\"林医生\",\"teamUserRole\":1}]}");
        TestApp.server().seed(GlobalConstants.SELECT_MY_TEMA, "{\"teamName\":\"骨科团队\",\"teamStatus\":1,\"createUser\":7630}"); // a colleague's
        ActivityController<SelectNewCaseConsultationOpenedActivity> list = packages();
        TestApp.settle();
        // The search field must end above the top of the pull-to-refresh list, which checks their
        // order in the layout.
        assertTrue(list.get().findViewById(R.id.et_search_case).getBottom() <= list.get().findViewById(R.id.sl_pull).getTop()); // tabs and search above the list
        tap(list.get().findViewById(R.id.creat_team_service));
        // The list is paused as the form comes to the front, so the later resume reloads it.
        list.pause();
        NewCaseConsultationOpenedActivity form = Chats.next(NewCaseConsultationOpenedActivity.class);
        Picks.grantDevice();
        Picks.touch(form.getWindow().getDecorView(), "上传封面");
        TestApp.nextStarted(); // the picture picker, once the permission is checked
        Picks.pick(Picks.image("cover.png"));
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.POST_FILE) != null);
        TestApp.settle();
        ((EditText) form.findViewById(R.id.service_name)).setText("肺癌术后管理");
        tap(form.findViewById(R.id.textinner));
        shadowOf(Looper.getMainLooper()).idle();
        // The type field opens a dialog fragment tagged cases, whose rl_records list holds the
        // package types.
        Picks.tapRow(((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("cases")).requireView().findViewById(R.id.rl_records), "团队服务包");
        assertNull("no picker under it still reads 个人服务包", ShownText.find(form.getWindow().getDecorView(), "个人服务包"));
        tap(form.findViewById(R.id.disease));
        shadowOf(Looper.getMainLooper()).idle();
        // The disease picker is another dialog fragment, tagged case; after the pick it is closed
        // with its iv_dismiss button.
        DialogFragment diseases = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("case");
        Picks.tapRow(diseases.requireView().findViewById(R.id.rl_record), "肺癌");
        tap(diseases.requireView().findViewById(R.id.iv_dismiss));
        tap(form.findViewById(R.id.select_team));
        CaseTeamTwoActivity teams = Chats.next(CaseTeamTwoActivity.class);
        RecyclerView rows = teams.findViewById(R.id.rv_data_team);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount()); // the stopped team and a colleague's are not offered
        Rows.withText(rows, R.id.position, "1"); // 1名成员
        Picks.tapRow(rows, "肺癌随访团队");
        TestApp.settle();
        TextView next = form.findViewById(R.id.creat_team_service_next_step);
        // Three taps on the next button walk through the form's steps. The introduction is filled
        // in just before the third tap, and after that the button reads 开通服务.
        for (int step = 0; step < 3; step++) {
            if (step == 2) ((EditText) form.findViewById(R.id.service_in)).setText("术后一年的随访与用药指导");
            tap(next);
        }
        assertEquals("开通服务", next.getText().toString());
        Rows.withText(form.findViewById(R.id.recyclerViews), R.id.message, "组长"); // the team's leader has the income
        // This tap opens the service, and the form finishing marks the end of the submission.
        tap(next);
        TestApp.runUntil(form::isFinishing);

        list.resume();
        TestApp.settle();
        tap(list.get().findViewById(R.id.health_sercice_layout)); // the team packages
        RecyclerView packages = list.get().findViewById(R.id.rv_data_team_service);
        TestApp.runUntil(() -> packages.getAdapter().getItemCount() > 0 && "审核中".contentEquals(((TextView) row(packages).findViewById(R.id.stop)).getText()));
        NewCaseConsultationOpenedActivity detail = open(list, "肺癌");
        // The opened package keeps the team picked in the form.
        assertEquals("肺癌随访团队", ((TextView) detail.findViewById(R.id.select_team)).getText().toString());
    }

    /** Logs the doctor in; the server holds a running personal package of theirs with these fields too. Its id. */
    private static String seedPackage(String phone, String fields) throws IOException, InterruptedException {
        // The login must come first, because the stored user id becomes the package's refUserId.
        TestApp.login(phone);
        String doctor = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        // seed returns the stored record as JSON, and its id is what the tests compare with the
        // ids the screens send.
        return JSON.parseObject(TestApp.server().seed(GlobalConstants.SERVICE_TYPE, "{\"serviceType\":2,\"serviceStatus\":1,"
                + "\"refUserId\":\"" + doctor + "\",\"cover\":\"c.png\",\"allocations\":[],\"options\":[]," + fields + "}")).getString("id");
    }

    /** The list's first package, opened as a tap on its row opens it, once it shows its disease. */
    private static NewCaseConsultationOpenedActivity open(ActivityController<SelectNewCaseConsultationOpenedActivity> list,
                                                          String disease) throws InterruptedException {
        RecyclerView rows = list.get().findViewById(R.id.rv_data_team_service);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() > 0);
        tap(row(rows));
        // The list is paused before the detail is built, as it would be when covered, so a later
        // resume reloads it.
        list.pause();
        NewCaseConsultationOpenedActivity detail = Robolectric.buildActivity(NewCaseConsultationOpenedActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // Returns only once the detail shows the given disease, so callers read a loaded screen.
        TestApp.runUntil(() -> disease.contentEquals(((TextView) detail.findViewById(R.id.disease)).getText()));
        return detail;
    }

    /** The workstation's 服务包 card: the doctor's packages. */
    private static ActivityController<SelectNewCaseConsultationOpenedActivity> packages() throws InterruptedException {
        // setup() runs the list through create, start and resume and returns the controller, which
        // the tests keep for pause and resume.
        return Robolectric.buildActivity(SelectNewCaseConsultationOpenedActivity.class, WorkstationTilesTest.openCard("service_package", "服务包")).setup();
    }

    private static View row(RecyclerView rows) {
        // Idling first lets the recycler lay out, since findViewHolderForAdapterPosition gives
        // null for a position that is not laid out; callers wait for a non-empty adapter before
        // calling this.
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }
}
