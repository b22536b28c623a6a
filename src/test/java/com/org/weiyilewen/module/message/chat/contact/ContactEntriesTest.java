/*
 * Exercises the address book's patient enrolment and team invitation entries against seeded server
 * data. Each test opens a fresh start screen and its contacts page, taps an entry by its text, and
 * builds the next activity from the intent that tap started. Results are checked in the UI, such
 * as the 已同意 state showing in place of buttons. They are also checked in the last request the
 * server recorded for an endpoint, such as a path naming the applicant or a JSON body naming the
 * invitation.
 */
package com.org.weiyilewen.module.message.chat.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.lwfriends.LWNewFriendActivitys;
import com.org.weiyilewen.module.message.notice.LWNewFriendActivity;
import com.org.weiyilewen.module.patient.detail.PatientDetailActivity;
import com.org.weiyilewen.module.report.Report2Activity;
import com.org.weiyilewen.module.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;

import static com.org.weiyilewen.app.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The address book's entries. Patient enrolment lists the patients' applications: one is
 * accepted (and stays so), and another's row opens the patient's detail, from which the patient is
 * reported, or the application approved. Team invitations list the invitations (not the doctor's own team): one already answered
 * shows its result in place of the 同意/拒绝 buttons, and a pending one is agreed to.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactEntriesTest {

    @Test
    public void anAcceptedApplicationReachesTheServerAndShowsItsResult() throws Exception {
        TestApp.login("13900000591");
        // An application with isAgree -1 has an accept button, and accepting it must turn its row
        // to 已同意.
        TestApp.server().seed(GlobalConstants.GET_NOTICE_NEW_FRIEND, "{\"userId\":6591,\"realName\":\"许患者\",\"isAgree\":-1}");
        RecyclerView rows = enrolment().findViewById(R.id.rv_notice);
        Ui.tap(row(rows, "许患者").findViewById(R.id.tv_accept));
        // The state label becomes visible only after the server answers, so it is polled.
        TestApp.runUntil(() -> row(rows, "许患者").findViewById(R.id.tv_state).getVisibility() == View.VISIBLE);
        assertEquals("已同意", ((TextView) row(rows, "许患者").findViewById(R.id.tv_state)).getText().toString());
        // The agree request carries the applicant's id as its last path segment.
        assertTrue(TestApp.server().lastRequest(GlobalConstants.POST_DOC_REVIEW_AGREE).getPath().endsWith("agreePatientApply/6591"));
        RecyclerView again = enrolment().findViewById(R.id.rv_notice); // the answer is kept
        assertEquals(View.VISIBLE, row(again, "许患者").findViewById(R.id.tv_state).getVisibility());
    }

    @Test
    public void anApplicantIsReportedFromTheirDetail() throws Exception {
        TestApp.login("13900000592");
        // The detail and the application share userId 6592, so the row opens this patient's detail
        // and the report names that id.
        TestApp.server().seed(GlobalConstants.PATIENT_DETAIL, "{\"userId\":6592,\"realName\":\"吕患者\",\"sex\":1,\"age\":50}");
        TestApp.server().seed(GlobalConstants.GET_NOTICE_NEW_FRIEND, "{\"userId\":6592,\"realName\":\"吕患者\",\"isAgree\":-1}");
        Ui.tap(row(enrolment().findViewById(R.id.rv_notice), "吕患者"));
        PatientDetailActivity detail = Chats.next(PatientDetailActivity.class);
        TestApp.runUntil(() -> "吕患者".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        Chats.tap(detail, "举报");
        ReportActivity reasons = Chats.next(ReportActivity.class);
        Ui.tap(Rows.withText(reasons.findViewById(R.id.reason_recycleview), R.id.tv_content, "低俗色情"));
        Report2Activity form = Chats.next(Report2Activity.class);
        ((EditText) form.findViewById(R.id.et_content)).setText("冒用他人身份");
        Ui.tap(form.findViewById(R.id.submit));
        TestApp.runUntil(form::isFinishing);

        // The report is sent form-encoded. Prefixing a dummy url and ? lets HttpUrl parse the body
        // as a query and decode each field. Reading a clone leaves the recorded body itself
        // unread.
        HttpUrl sent = HttpUrl.parse("http://x/?" + TestApp.server().lastRequest(GlobalConstants.REPORT_USER).getBody().clone().readUtf8());
        assertEquals("6592", sent.queryParameter("reportedUserId"));
        assertEquals("冒用他人身份", sent.queryParameter("description"));
    }

    @Test
    public void anApplicationIsApprovedFromTheApplicantsDetail() throws Exception {
        TestApp.login("13900000594");
        TestApp.server().seed(GlobalConstants.PATIENT_DETAIL, "{\"userId\":6594,\"realName\":\"程患者\",\"sex\":1,\"age\":40}");
        TestApp.server().seed(GlobalConstants.GET_NOTICE_NEW_FRIEND, "{\"userId\":6594,\"realName\":\"程患者\",\"isAgree\":-1}");
        RecyclerView rows = enrolment().findViewById(R.id.rv_notice);
        Ui.tap(row(rows, "程患者"));
        PatientDetailActivity detail = Chats.next(PatientDetailActivity.class);
        TestApp.runUntil(() -> "程患者".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        // On an applicant's detail, tv_goto_message approves the application and closes the
        // detail.
        Ui.tap(detail.findViewById(R.id.tv_goto_message));
        TestApp.runUntil(detail::isFinishing);
        assertTrue(TestApp.server().lastRequest(GlobalConstants.POST_DOC_REVIEW_AGREE).getPath().endsWith("agreePatientApply/6594"));
        // The enrolment list was not rebuilt, so its row must have been updated in place when the
        // approval went through.
        assertEquals("已同意", ((TextView) row(rows, "程患者").findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void anAnsweredInvitationShowsItsResultAndAnAgreedOneReachesTheServer() throws Exception {
        TestApp.login("13900000593");
        // isAgree is a string here: "1" marks the answered invitation, and "-1" the pending one
        // whose id is kept.
        TestApp.server().seed(GlobalConstants.TEAM_INVITATION, "{\"teamName\":\"心内科团队\",\"userName\":\"周医生\","
                + "\"userType\":2,\"isAgree\":\"1\",\"applyTimePeriod\":\"1天前\"}");
        String invitation = JSON.parseObject(TestApp.server().seed(GlobalConstants.TEAM_INVITATION,
                "{\"teamName\":\"肿瘤MDT团队\",\"userName\":\"韩医生\",\"userType\":2,\"isAgree\":\"-1\"}")).getString("id");
        // A team created by the logged-in doctor, seeded to show that the doctor's own team is not
        // listed as an invitation.
        TestApp.server().seed(GlobalConstants.SELECT_MY_TEMA, "{\"teamName\":\"我的团队\",\"createUser\":" + SPUtils.getInstance().getLong("user_id") + "}");
        Chats.tap(Chats.contacts(Chats.start()), "团队邀请");
        LWNewFriendActivitys invitations = Chats.next(LWNewFriendActivitys.class);
        RecyclerView listed = invitations.findViewById(R.id.rv_data_team);
        // The pending invitation's row is looked up before the count is read, and its result is
        // not kept.
        row(listed, "邀请您加入肿瘤MDT团队");
        assertEquals(2, listed.getAdapter().getItemCount()); // the doctor's own team is no invitation
        View answered = row(invitations.findViewById(R.id.rv_data_team), "邀请您加入心内科团队");
        // The answered row shows its result in yes_title and hides both the 同意 and 拒绝 buttons.
        assertTrue(answered.findViewById(R.id.yes_title).isShown());
        assertEquals("已同意", ((TextView) answered.findViewById(R.id.yes_title)).getText().toString());
        assertFalse(answered.findViewById(R.id.yes).isShown());
        assertFalse(answered.findViewById(R.id.no).isShown());
        Ui.tap(row(invitations.findViewById(R.id.rv_data_team), "邀请您加入肿瘤MDT团队").findViewById(R.id.yes));
        // The apply request is sent asynchronously after the tap, so it is polled for.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.APPLY) != null);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.APPLY).getBody().readUtf8());
        assertEquals(invitation, sent.getString("id"));
        // Agreeing sends isAgree as the string "1" together with the invitation's id.
        assertEquals("1", sent.getString("isAgree"));
    }

    /** The address book's patient enrolment list. */
    private static LWNewFriendActivity enrolment() {
        // Each call starts from a fresh start screen, so a second call reloads the enrolment list
        // from the server.
        Chats.tap(Chats.contacts(Chats.start()), "患者入组");
        return Chats.next(LWNewFriendActivity.class);
    }
}
