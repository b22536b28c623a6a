/*
 * A Robolectric test that follows a doctor through the address book, where she first checks the
 * team tab and then the jointly built wards, a hospital and a colleague's chat. Each screen's data
 * is seeded on the stub server before the activity that loads it is built. The private next helper
 * turns each screen's started intent into a running activity, so the path is replayed one launch
 * at a time. Asynchronous loads are awaited with TestApp.runUntil before the next tap.
 */
package com.org.weiyilewen.module.message.chat.contact;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.department.DepartmentActivity;
import com.org.weiyilewen.module.ward.WardActivity;
import com.org.weiyilewen.app.Chats;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.org.weiyilewen.app.TestViews.row;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.app.TestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address book's 团队 lists the team groups the doctor is in; from the address book a doctor
 * goes to the jointly built wards, a hospital, and there picks a colleague, which opens the chat
 * with that colleague.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChatTest {

    @Test
    public void aColleaguePickedInAWardsHospitalOpensTheirChat() throws Exception {
        TestApp.login("13900000531");
        // One hospital, id 9031, with a contact count of 1; the ward screen's awaited "共1人" comes
        // from this seed.
        TestApp.server().seed(GlobalConstants.JointlyEstablishedWard,
                "{\"contactCount\":1,\"hospitalList\":[{\"contactCount\":\"1\",\"hospital\":{\"id\":\"9031\",\"hospitalName\":\"协和医院\"}}]}");
        // The hospital detail uses the same id 9031 and holds one contact under the letter key
        // "Z", user 5531, which is the chat id checked at the end.
        TestApp.server().seed(GlobalConstants.HospitalIdDetails, "{\"hospitalId\":\"9031\",\"contactCount\":1,"
                + "\"departmentList\":[{\"contactCount\":\"1\",\"department\":{\"id\":\"71\",\"departmentName\":\"心内科\"}}],"
                + "\"contacts\":{\"Z\":[{\"userId\":\"5531\",\"realName\":\"张医生\",\"userType\":2}]}}");

        // 团队 lists the team groups she is in: her team's, not a team of colleagues'.
        String me = TUILogin.getLoginUser();
        // Each row is groupId, team name and one member's userId. The first team has the logged-in
        // doctor as its member and the second only user 5532, so a team list of exactly one row
        // shows that only her team is listed.
        for (String[] team : new String[][]{{"@TGS531", "心内团队", me}, {"@TGS532", "骨科团队", "5532"}}) {
            TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGE, "{\"groupId\":\"" + team[0] + "\",\"teamName\":\"" + team[1]
                    + "\",\"teamMemberList\":[{\"userId\":\"" + team[2] + "\",\"teamUserRole\":1}]}");
            TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGES_TEAM, "{\"groupId\":\"" + team[0] + "\",\"teamName\":\"" + team[1] + "\"}");
        }
        Activity book = Chats.contacts(Chats.start());
        tap(withText(book.getWindow().getDecorView(), "团队"));
        // getmRvs is the team list's RecyclerView, as against getmRv, which FriendRequestsTest
        // uses for contacts.
        RecyclerView teams = ((ContactListView) book.findViewById(R.id.contact_list_view)).getmRvs();
        Rows.withText(teams, "心内团队");
        assertEquals(1, teams.getAdapter().getItemCount());
        // Back on the 通讯录 tab, where the 共建病房 entry is tapped next.
        tap(withText(book.getWindow().getDecorView(), "通讯录"));
        tap(withText(book.getWindow().getDecorView(), "共建病房"));
        Activity wards = next(book, WardActivity.class);
        TextView people = wards.findViewById(R.id.number_people);
        // The count arrives asynchronously; contentEquals compares against the CharSequence the
        // view holds.
        TestApp.runUntil(() -> "共1人".contentEquals(people.getText()));
        tap(row(wards.findViewById(R.id.re), "协和医院"));
        Activity hospital = next(wards, DepartmentActivity.class);
        tap(row(hospital.findViewById(R.id.paint_Department), "张医生"));

        // The chat's intent is read from the application's queue, not the hospital activity's, and
        // that is where the test expects it.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("5531", chat.getStringExtra("chatId"));
    }

    /**
     * Consumes the next intent started from `from`, checks that it targets the expected class and
     * builds that activity with setup, which creates, starts and resumes it. It must run right
     * after the tap that starts the screen, or it reads a different intent.
     */
    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

}
