/*
 * Two tests drive the case-record book, which each one reaches from a chat with patient 7402
 * through the chat's 病历本 tool after logging in as the same doctor. The first test seeds a survey
 * send on the stub server, then seeds a case entry that points at that send through its sendId. It
 * checks that tapping the entry's row starts the web page with the send's address. The second test
 * makes the patient-info request fail. It checks that the book's plan list still starts the
 * follow-up list for that patient.
 */
package com.org.weiyilewen.module.caserecord;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.mine.myfollowup.MyFollowUpActivity;
import com.org.weiyilewen.module.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A follow-up survey sent to the patient and not answered yet stands in the patient's
 * case-record book; its row opens the survey's page, which the server names for that send.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseRecordSurveyTest {

    @Test
    public void anUnansweredSurveyRowOpensTheSurvey() throws Exception {
        TestApp.login("13900000069");
        String page = TestApp.server().url() + "/h5/survey/7402";
        // The seed call returns the stored record as JSON, and its id becomes the send id. The
        // case entry below names this id, which is how the tapped row leads to this page.
        String send = JSON.parseObject(TestApp.server().seed(GlobalConstants.SURVEY_URL, "{\"url\":\"" + page + "\"}")).getString("id");
        // The entry has finish 0 and the send's id. Its name is the text the row is found by.
        TestApp.server().seed(GlobalConstants.GET_PATIENT_CASE_LIST, "{\"patientUserId\":\"7402\",\"bizType\":2,"
                + "\"bizContent\":{\"finish\":0,\"sendId\":\"" + send + "\",\"name\":\"术后随访问卷\"}}");
        Chats.more(Chats.patientChat("7402", "周八"), "病历本");
        RecyclerView rows = Chats.next(CaseRecordActivity.class).findViewById(R.id.rv_doctor);
        // The tap goes to the row's cl_item view and not to the row root, because cl_item is the
        // view the test expects to open the survey.
        Ui.tap(Rows.withText(rows, "术后随访问卷").findViewById(R.id.cl_item));

        Intent opened = TestApp.nextStarted();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The address must come through unchanged in the url extra, so the full seeded page is
        // compared and not only its path.
        assertEquals(page, opened.getStringExtra("url"));
    }

    /** The book's plan list opens though the patient's details could not be read. */
    @Test
    public void thePlanListOpensWithoutThePatientsDetails() throws Exception {
        TestApp.login("13900000069");
        // Only the next patient-info request fails, with 500. That request is the one the book
        // makes when it opens.
        TestApp.server().failNext(GlobalConstants.GET_PATIENT_INFO_NEW, 500, "系统繁忙");
        Chats.more(Chats.patientChat("7402", "周八"), "病历本");
        CaseRecordActivity book = Chats.next(CaseRecordActivity.class);
        // Settling lets the failed request finish before the tap, so the tap runs against a book
        // that holds no patient details.
        TestApp.settle();
        Ui.tap(book.findViewById(R.id.cl_list));

        Intent opened = TestApp.nextStarted();
        assertEquals(MyFollowUpActivity.class.getName(), opened.getComponent().getClassName());
        // The patient id still reaches the plan list, taken from the chat and not from the details
        // that failed.
        assertEquals("7402", opened.getStringExtra("patientUserId"));
    }
}
