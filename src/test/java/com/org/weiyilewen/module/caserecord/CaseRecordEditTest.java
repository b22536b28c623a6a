/*
 * Walks a doctor through a patient's case-record book in two tests, both of which reach it from
 * the chat with patient 7401 through its 病历本 action. The first test seeds a case detail and a list
 * entry that points at it by id. It opens the case read-only, edits it, drops one photo, scans a
 * report into the chief complaint and saves. The second test starts from an empty form, uploads
 * two photos, drops one and saves a new case. Both tests read the saved JSON from the request the
 * server records, then watch the book for a fresh list. Rows are found by their rendered text, in
 * which a missing chief complaint or history reads 无. pickYear turns the book's year wheel.
 */
package com.org.weiyilewen.module.caserecord;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.app.Ui;

import com.tencent.qcloud.tuicore.TUILogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.server.ApiServer;
import com.org.weiyilewen.app.ShownText;

import static com.org.weiyilewen.app.TestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

/**
 * A patient's case-record book, opened from the patient's chat (reached through the address
 * book, which keeps the consultation open), lists the cases the server keeps; a case opens
 * read-only, and its edit form, filled from the server (a scanned report adds the text the server
 * reads in it), saves the changed diagnosis as an update of that case and the book reloads. The
 * book's 记录 opens an empty form (记病历) that saves a new case once it has a photo, a visit time,
 * a diagnosis and a medication; the book then lists it, dated today, under this year and not under the
 * last (选择年份), and it opens. A photo removed from either form is left out of what it saves.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseRecordEditTest {

    @Test
    public void aCaseFromTheBookIsEditedAndSavedAsAnUpdate() throws Exception {
        TestApp.login("13900000068");
        // The seeded case names the logged-in user as its doctor.
        String doctor = TUILogin.getLoginUser();
        ApiServer server = TestApp.server();
        // seed returns the stored record with its id; files holds two links on the test server,
        // joined by a comma.
        String caseId = JSON.parseObject(server.seed(GlobalConstants.GET_PATIENT_CASE_DETAIL, "{\"diagName\":\"高血压\","
                + "\"doctorUserId\":\"" + doctor + "\","
                + "\"visitTime\":\"2024-05-01\",\"medication\":\"氨氯地平\",\"files\":\"" + server.url() + "/files/a.jpg," + server.url() + "/files/b.jpg\"}")).getString("id");
        // bizContent.id ties this list row to the detail seeded above.
        server.seed(GlobalConstants.GET_PATIENT_CASE_LIST, "{\"patientUserId\":\"7401\",\"bizType\":0,"
                + "\"bizContent\":{\"id\":\"" + caseId + "\",\"diagName\":\"高血压\"}}");
        // Opens the chat with 7401 and then its 病历本 action.
        Chats.more(Chats.patientChat("7401", "孙七"), "病历本");
        CaseRecordActivity book = Chats.next(CaseRecordActivity.class);
        RecyclerView cases = book.findViewById(R.id.rv_doctor);
        // The row's text joins the diagnosis, chief complaint and history; the last two show 无
        // because the entry has neither.
        Ui.tap(Rows.withText(cases, "【诊断】  高血压\n\n【主诉】  无\n\n【既往史】  无").findViewById(R.id.cl_item));
        assertFalse("the patient header holds the year and 记录", book.findViewById(R.id.tv_select_time_old).isShown());
        assertNotNull(ShownText.find(book.getWindow().getDecorView(), "发消息")); // the message icon's word

        // The tapped row opens the case read-only.
        CaseDetailShowActivity show = Chats.next(CaseDetailShowActivity.class);
        TextView diagnosis = show.findViewById(R.id.tv_illness_name);
        // Waits for the detail request to fill in the diagnosis.
        TestApp.runUntil(() -> "高血压".equals(diagnosis.getText().toString()));
        ViewGroup row = (ViewGroup) diagnosis.getParent();
        // The child just before the diagnosis in its row must be the illness_name label.
        assertSame("the diagnosis stands after its label", show.findViewById(R.id.illness_name), row.getChildAt(row.indexOfChild(diagnosis) - 1));
        // tv_right opens the edit form.
        Ui.tap(show.findViewById(R.id.tv_right));
        CaseDetailEditActivity edit = Chats.next(CaseDetailEditActivity.class);
        EditText diagnosisField = edit.findViewById(R.id.et_illness_name);
        TestApp.runUntil(() -> "高血压".equals(diagnosisField.getText().toString()));
        diagnosisField.setText("高血压2级");
        RecyclerView photos = edit.findViewById(R.id.rl_imgs);
        // The two seeded photos plus the grid's add tile make three cells.
        TestApp.runUntil(() -> photos.getChildCount() == 3);
        Ui.tap(photos.getChildAt(0).findViewById(R.id.iv_del)); // a.jpg goes
        // After the removal, b.jpg and the add tile remain.
        TestApp.runUntil(() -> photos.getChildCount() == 2);
        // The OCR answer is seeded before the scan, and its content must end up in the chief
        // complaint.
        server.seed(GlobalConstants.OCR, "{\"fileName\":\"report.png\",\"content\":\"反复胸闷三天\"}");
        // Grants camera and storage before the scan button opens the picker.
        Picks.grantDevice();
        Ui.tap(edit.findViewById(R.id.iv_scan_complaint));
        Picks.pick(Picks.image("report.png"));
        EditText complaint = edit.findViewById(R.id.et_chief_complaint);
        TestApp.runUntil(() -> complaint.getText().toString().contains("反复胸闷三天"));
        // Keeps the book's first row object; after the save, a reloaded list holds a different
        // object there.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) cases.getAdapter();
        Object shown = rows.getData().get(0);
        Ui.tap(edit.findViewById(R.id.tv_save_case));

        TestApp.runUntil(edit::isFinishing);
        // The save goes to UPDATE_PATIENT_CASE with the case's id rather than to the add request.
        JSONObject saved = JSON.parseObject(server.lastRequest(GlobalConstants.UPDATE_PATIENT_CASE).getBody().readUtf8());
        assertEquals(caseId, saved.getString("id"));
        assertEquals("高血压2级", saved.getString("diagName"));
        assertEquals("7401", saved.getString("patientUserId"));
        // Only b.jpg stays, so files is a single link with no comma; report.png, which was read
        // for its text, is not among the photos.
        assertEquals(server.url() + "/files/b.jpg", saved.getString("files"));
        TestApp.runUntil(() -> rows.getData().get(0) != shown); // the book shows the list again, as the server has it
    }

    @Test
    public void aNewCaseWithAPhotoIsSavedFromTheBook() throws Exception {
        TestApp.login("13900000068");
        ApiServer server = TestApp.server();
        Chats.more(Chats.patientChat("7401", "孙七"), "病历本");
        CaseRecordActivity book = Chats.next(CaseRecordActivity.class);
        TestApp.settle();
        // Keeps the request that filled the book, so a later list request can be told apart from
        // it by identity.
        RecordedRequest listed = server.lastRequest(GlobalConstants.GET_PATIENT_CASE_LIST);
        // 记录 at the book's foot opens an empty form.
        Ui.tap(book.findViewById(R.id.tv_to_record_bottom));

        CaseDetailEditActivity form = Chats.next(CaseDetailEditActivity.class);
        Picks.grantDevice();
        // tapAdd touches the word on the grid's last cell, the add tile, which opens the picker.
        Picks.tapAdd(form.findViewById(R.id.rl_imgs));
        Picks.pick(Picks.image("case.png"), Picks.image("blurred.png"));
        // Waits until the picked files have been uploaded.
        TestApp.runUntil(() -> server.lastRequest(GlobalConstants.POST_FILE) != null);
        TestApp.settle();
        RecyclerView photos = form.findViewById(R.id.rl_imgs);
        // Cell 1 is blurred.png, which comes after case.png; the add tile follows it.
        Ui.tap(photos.getChildAt(1).findViewById(R.id.iv_del)); // blurred.png goes
        // case.png and the add tile remain.
        TestApp.runUntil(() -> photos.getChildCount() == 2);
        // The visit-time picker, confirmed without moving it, gives today; the saved visitTime is
        // checked against that date as yyyy-MM-dd.
        Ui.tap(form.findViewById(R.id.tv_visit_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        Ui.tap(withText(picker.getWindow().getDecorView(), "确定"));
        ((EditText) form.findViewById(R.id.et_illness_name)).setText("2型糖尿病");
        ((EditText) form.findViewById(R.id.et_medication_name)).setText("二甲双胍");
        // Waits for the save button to enable now that the photo, visit time, diagnosis and
        // medication are all set.
        TestApp.runUntil(() -> form.findViewById(R.id.tv_save_case).isEnabled());
        Ui.tap(form.findViewById(R.id.tv_save_case));

        TestApp.runUntil(form::isFinishing);
        JSONObject saved = JSON.parseObject(server.lastRequest(GlobalConstants.ADD_PATIENT_CASE).getBody().readUtf8());
        assertEquals("7401", saved.getString("patientUserId"));
        assertEquals("2型糖尿病", saved.getString("diagName"));
        assertEquals("二甲双胍", saved.getString("medication"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), saved.getString("visitTime"));
        // files must hold case.png and nothing of the removed photo; on failure, the message shows
        // files.
        assertTrue(saved.getString("files"), saved.getString("files").contains("case.png") && !saved.getString("files").contains("blurred"));
        TestApp.runUntil(() -> server.lastRequest(GlobalConstants.GET_PATIENT_CASE_LIST) != listed); // the book asks for its list again

        // The new case is found in the reloaded book by its text.
        View row = Rows.withText(book.findViewById(R.id.rv_doctor), "【诊断】  2型糖尿病\n\n【主诉】  无\n\n【既往史】  无");
        // The row title is the visit date as MM/dd, then two spaces, then 记病历.
        assertEquals(new SimpleDateFormat("MM/dd", Locale.CHINA).format(new Date()) + "  记病历",
                ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Last year holds no cases, so the book empties.
        pickYear(book, LocalDate.now().getYear() - 1);
        TestApp.runUntil(() -> book.findViewById(R.id.tv_to_record_bottom).isShown()); // an empty book shows 记录 at its foot
        // The list request carries the picked year as createdYear.
        assertEquals(String.valueOf(LocalDate.now().getYear() - 1), server.lastRequest(GlobalConstants.GET_PATIENT_CASE_LIST).getRequestUrl().queryParameter("createdYear"));
        // Back on this year, the new case is listed again and opens.
        pickYear(book, LocalDate.now().getYear());
        row = Rows.withText(book.findViewById(R.id.rv_doctor), "【诊断】  2型糖尿病\n\n【主诉】  无\n\n【既往史】  无");
        Ui.tap(row.findViewById(R.id.cl_item));
        CaseDetailShowActivity show = Chats.next(CaseDetailShowActivity.class);
        TextView diagnosis = show.findViewById(R.id.tv_illness_name);
        TestApp.runUntil(() -> "2型糖尿病".equals(diagnosis.getText().toString()));
    }

    /** Picks the year on the book's 选择年份 wheel. */
    private static void pickYear(CaseRecordActivity book, int year) {
        // tv_select_time opens the year dialog, which is taken as the latest one shown.
        Ui.tap(book.findViewById(R.id.tv_select_time));
        Dialog years = ShadowDialog.getLatestDialog();
        WheelView wheel = years.findViewById(R.id.wheel_picker_date_year_wheel);
        // findPosition maps the year to its index on the wheel; tapRow selects that row before 确定
        // confirms it.
        Ui.tapRow(wheel, wheel.findPosition(year));
        Ui.tap(withText(years.getWindow().getDecorView(), "确定"));
    }
}
