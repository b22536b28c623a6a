package com.org.weiyilewen.module.caserecord;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;

/**
 * G8: a patient's case-record book, opened from the patient's chat (reached through the address
 * book, which keeps the consultation open), lists the cases the server keeps; a case opens
 * read-only, and its edit form, filled from the server (a scanned report adds the text the server
 * reads in it), saves the changed diagnosis as an update of that case and the book reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseRecordEditTest {

    @Test
    public void aCaseFromTheBookIsEditedAndSavedAsAnUpdate() throws Exception {
        TestApp.login("13900000068");
        String doctor = TUILogin.getLoginUser();
        ApiServer server = TestApp.server();
        String caseId = JSON.parseObject(server.seed(GlobalConstants.GET_PATIENT_CASE_DETAIL, "{\"diagName\":\"高血压\","
                + "\"doctorUserId\":\"" + doctor + "\","
                + "\"visitTime\":\"2024-05-01\",\"medication\":\"氨氯地平\",\"files\":\"" + server.url() + "/files/a.jpg\"}")).getString("id");
        server.seed(GlobalConstants.GET_PATIENT_CASE_LIST, "{\"patientUserId\":\"7401\",\"bizType\":0,"
                + "\"bizContent\":{\"id\":\"" + caseId + "\",\"diagName\":\"高血压\"}}");
        Chats.more(Chats.patientChat("7401", "孙七"), "病历本");
        CaseRecordActivity book = Chats.next(CaseRecordActivity.class);
        RecyclerView cases = book.findViewById(R.id.rv_doctor);
        Ui.tap(Rows.withText(cases, "【诊断】  高血压\n\n【主诉】  无\n\n【既往史】  无").findViewById(R.id.cl_item));

        CaseDetailShowActivity show = Chats.next(CaseDetailShowActivity.class);
        TextView diagnosis = show.findViewById(R.id.tv_illness_name);
        TestApp.runUntil(() -> "高血压".equals(diagnosis.getText().toString()));
        Ui.tap(show.findViewById(R.id.tv_right));
        CaseDetailEditActivity edit = Chats.next(CaseDetailEditActivity.class);
        EditText diagnosisField = edit.findViewById(R.id.et_illness_name);
        TestApp.runUntil(() -> "高血压".equals(diagnosisField.getText().toString()));
        diagnosisField.setText("高血压2级");
        server.seed(GlobalConstants.OCR, "{\"fileName\":\"report.png\",\"content\":\"反复胸闷三天\"}");
        Picks.grantDevice();
        Ui.tap(edit.findViewById(R.id.iv_scan_complaint));
        Picks.pick(Picks.image("report.png"));
        EditText complaint = edit.findViewById(R.id.et_chief_complaint);
        TestApp.runUntil(() -> complaint.getText().toString().contains("反复胸闷三天"));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) cases.getAdapter();
        Object shown = rows.getData().get(0);
        Ui.tap(edit.findViewById(R.id.tv_save_case));

        TestApp.runUntil(edit::isFinishing);
        JSONObject saved = JSON.parseObject(server.lastRequest(GlobalConstants.UPDATE_PATIENT_CASE).getBody().readUtf8());
        assertEquals(caseId, saved.getString("id"));
        assertEquals("高血压2级", saved.getString("diagName"));
        assertEquals("7401", saved.getString("patientUserId"));
        TestApp.runUntil(() -> rows.getData().get(0) != shown); // the book shows the list again, as the server has it
    }
}
