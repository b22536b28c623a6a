/*
 * Robolectric tests that open a contact's profile through the helper chain Chats.start,
 * Chats.contacts and Chats.profile, after logging in a fresh doctor so that TUILogin and the stub
 * server belong to that user. The private profile helper seeds the contact on the stub server
 * before the address book opens, so the screen that lists it has data to load. Asynchronous loads
 * are awaited with TestApp.runUntil or TestApp.settle. Where a delay matters, the main looper's
 * clock is driven by hand. What reached the backend is checked with the stub's lastRequest after
 * seed or failNext set up its answers.
 */
package com.org.weiyilewen.module.message.chat.contact;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.patient.detail.PatientDetailActivity;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.FriendProfileActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.RemarkActivity;

import com.tencent.qcloud.tuicore.TUILogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A contact's profile, from the address book. The remark typed there is kept for the friend
 * and shown; the patient's detail shows what the server keeps of them, and removing the patient
 * asks for a confirmation that unlocks after five seconds, then the server drops the patient.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactProfileTest {

    @Test
    public void aTypedRemarkIsKeptAndShown() throws Exception {
        TestApp.login("13900000581");
        String doctor = TUILogin.getLoginUser();
        // Runs as user 6581 to send the logged-in doctor a friend application through the IM SDK,
        // so the relation exists before the profile opens; the null callback ignores the outcome.
        V2TIMManager.runAs("6581", () -> V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication(doctor), null));
        FriendProfileActivity profile = profile("6581", "王患者");
        Chats.tap(profile, "备注");
        // Chats.next returns the activity started by the tap just made, so it must follow that
        // tap.
        RemarkActivity remark = Chats.next(RemarkActivity.class);
        ((EditText) remark.findViewById(R.id.editText)).setText("老王 高血压");
        Ui.tap(remark.findViewById(R.id.sub));
        // Robolectric does not pass a result from one activity back to another, so the remark
        // screen's result code and intent are handed to the profile by hand, paired with the
        // intent the profile started for result; without this the profile never sees the new
        // remark.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        // The remark was typed as "老王 高血压" with a space, but the awaited text has none, so the
        // profile is expected to show the remark with the space removed.
        TestApp.runUntil(() -> ShownText.find(profile.getWindow().getDecorView(), "备注：老王高血压") != null);
    }

    @Test
    public void thePatientsDetailShowsThemAndRemovingDropsThemOnTheServer() throws Exception {
        TestApp.login("13900000064");
        // The seeded detail carries userId 7201, the same id as the contact opened below, and the
        // phone that the screen is awaited to show.
        TestApp.server().seed(GlobalConstants.PATIENT_DETAIL,
                "{\"userId\":7201,\"realName\":\"王五\",\"sex\":1,\"age\":50,\"phone\":\"13800007201\"}");
        Chats.tap(profile("7201", "王五"), "患者详情");
        PatientDetailActivity detail = Chats.next(PatientDetailActivity.class);
        TextView phone = detail.findViewById(R.id.tv_phone);
        // The detail loads asynchronously, so the test waits for the phone first and only then
        // checks the name synchronously.
        TestApp.runUntil(() -> "13800007201".equals(phone.getText().toString()));
        assertEquals("王五", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        Ui.tap(detail.findViewById(R.id.tv_delete_patient_from_list));
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_patient);
        // idle runs the tasks already due without moving the clock, so the button is checked
        // before any delay has passed and must still be disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isEnabled());
        // idleFor moves the looper's virtual clock by five seconds, running the delayed task that
        // enables the confirm button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(confirm.isEnabled());
        Ui.tap(confirm);
        TestApp.runUntil(detail::isFinishing);
        // The removal path ends with the patient's id, 7201 here, so a request for any other
        // patient fails the match.
        assertEquals("/lwyx-user/app/doctor/patientManage/removePatient/7201",
                TestApp.server().lastRequest(GlobalConstants.DELETE_PATIENT_URL).getPath());
    }

    /** Confirming the removal after the patient's detail failed to load leaves the screen working. */
    @Test
    public void removingAfterTheDetailFailedKeepsTheScreen() throws Exception {
        TestApp.login("13900000065");
        // The next detail request answers 500, so the screen opens without the patient's data.
        TestApp.server().failNext(GlobalConstants.PATIENT_DETAIL, 500, "服务繁忙");
        Chats.tap(profile("7202", "赵六"), "患者详情");
        PatientDetailActivity detail = Chats.next(PatientDetailActivity.class);
        // Lets the failed load finish before removal is tried, so the failure has already reached
        // the screen.
        TestApp.settle();
        Ui.tap(detail.findViewById(R.id.tv_delete_patient_from_list));
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_patient);
        // The five seconds are let pass so the confirm button is enabled before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Ui.tap(confirm);
        TestApp.settle();
        // The activity is still open after the confirmation, which is the state the test requires
        // when the detail never loaded.
        assertFalse(detail.isFinishing());
    }

    /** The profile of a contact the backend lists, from the address book. */
    private static FriendProfileActivity profile(String userId, String name) {
        // The JSON is built by concatenation, so the id and name must contain no quotes. The seed
        // must come before Chats.contacts, which loads the list that shows the contact.
        TestApp.server().seed(GlobalConstants.GET_CONTACT, "{\"userId\":\"" + userId + "\",\"realName\":\"" + name + "\",\"userType\":3}");
        return Chats.profile(Chats.contacts(Chats.start()), name);
    }
}
