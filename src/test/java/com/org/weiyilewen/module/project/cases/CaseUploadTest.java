/*
 * Walks a case-collection project from the project tab to a stored case. The doctor info seed
 * supplies the hospital id and name that the upload form preloads, and the project seed supplies
 * the questionnaire address. After the name, record number, both dates and a diagnosis are filled
 * in, tapping next must post the case with the seeded hospital id and diagnosis and open the web
 * form at the project's answer address. The record screen, still alive from earlier, must then
 * show its case-list entry, whose list holds the new patient.
 */
package com.org.weiyilewen.module.project.cases;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.project.project.ProjectListActivity;
import com.org.weiyilewen.module.project.records.RecordDetailActivity;
import com.org.weiyilewen.module.project.rws.ProjectTabTest;
import com.org.weiyilewen.module.webview.EditWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * A case-collection project: the first step of a new case (patient, dates, the doctor's hospital, a
 * diagnosis) reaches the server and opens the project's questionnaire; the case book lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseUploadTest {

    @Test
    public void uploadedCaseOpensStepTwoAndIsListed() throws Exception {
        TestApp.loginAs("13900000815", 2);
        // The user id is read after login, so the seeded doctor info belongs to the logged-in
        // account; its hospitalId 31 is what the posted case must later carry.
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"auditStatus\":2,\"hospitalId\":31,\"customHospitalName\":\"示例医院\",\"sideHospitalBindEntityList\":[]}");
        // organisation seeds an organisation and returns its id, linking this project to the
        // organisation that projectsOf taps by name.
        TestApp.server().seed(GlobalConstants.GET_PROJECT_LIST, "{\"organizationId\":\"" + ProjectTabTest.organisation("示例研究中心")
                + "\",\"projectPushMode\":1,\"name\":\"病例征集\",\"type\":2,\"status\":1,\"answerUrl\":\"https://h5.invalid/case/1\",\"hasPendingItem\":false}");
        ProjectListActivity projects = ProjectTabTest.projectsOf("示例研究中心");
        tap(Rows.withText(projects.findViewById(R.id.rv_news), R.id.tv_project_name, "病例征集").findViewById(R.id.ll_item));
        RecordDetailActivity record = Robolectric.buildActivity(RecordDetailActivity.class, shadowOf(projects).getNextStartedActivity()).setup().get();
        TextView name = record.findViewById(R.id.tv_name);
        // The record screen loads its project asynchronously; waiting for the name means the
        // project is loaded before the upload tap.
        TestApp.runUntil(() -> "病例征集".equals(name.getText().toString()));
        tap(record.findViewById(R.id.tv_upload_case));
        CaseUploadActivity upload = Robolectric.buildActivity(CaseUploadActivity.class,
                shadowOf(record).getNextStartedActivity()).setup().get();
        TextView hospital = upload.findViewById(R.id.tv_select_hospital);
        // The form fills the hospital from the doctor info request, so the test waits for the
        // seeded name before typing into the fields.
        TestApp.runUntil(() -> "示例医院".equals(hospital.getText().toString()));

        ((EditText) upload.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) upload.findViewById(R.id.et_illness_id)).setText("ZY001");
        // Each picker opens a dialog, and closing it is how the test sets a date; idling the main
        // looper lets the form take that date before the next picker opens.
        for (int picker : new int[]{R.id.tv_select_birthday, R.id.tv_select_time}) {
            tap(upload.findViewById(picker));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close)); // closing takes the date on the wheels
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(upload.findViewById(R.id.tv_add_diagnosis));
        Dialog diagnosis = ShadowDialog.getLatestDialog();
        ((EditText) diagnosis.findViewById(R.id.et_diagnosis)).setText("2型糖尿病");
        tap(diagnosis.findViewById(R.id.tv_save));
        // Idling after save lets the form add the diagnosis before next is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(upload.findViewById(R.id.tv_next));

        // A one-element array lets the lambda store the started Intent, since a lambda may only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // The web form starts only after the ADD_CASES request answers, so the test polls until a
        // started Intent appears.
        TestApp.runUntil(() -> (started[0] = shadowOf(upload).getNextStartedActivity()) != null);
        assertEquals(EditWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("https://h5.invalid/case/1", started[0].getStringExtra("url"));
        // fastjson's getString turns the numeric hospitalId 31 into "31", so the comparison holds
        // whether the body sends it as a number or a string.
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.ADD_CASES).getBody().readUtf8());
        assertEquals("31", sent.getString("hospitalId"));
        assertEquals("2型糖尿病", sent.getString("diagName"));

        TestApp.runUntil(() -> record.findViewById(R.id.tv_to_case).isShown()); // the project now counts the case
        tap(record.findViewById(R.id.tv_to_case));
        CaseNewListActivity book = Robolectric.buildActivity(CaseNewListActivity.class,
                shadowOf(record).getNextStartedActivity()).setup().get();
        RecyclerView cases = book.findViewById(R.id.rv_cases);
        // Finding the row by the patient's name is the last check of the test.
        Rows.withText(cases, R.id.tv_name, "张三");
    }
}
