/*
 * Both tests build a patient id from the logged-in doctor's chat id and send that doctor text
 * messages as the patient through V2TIMManager.runAs, then reach the conversation list through the
 * home bell. The first test follows each step by hand: it takes the intents that the main screen
 * and the list start and builds the next screen from them. The second goes through the Chats
 * helpers and seeds the patient's server name first.
 */
package com.org.weiyilewen.module.mine.meaasge;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.app.Chats;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.tencent.qcloud.tuicore.TUILogin;

import static com.org.weiyilewen.app.TestViews.withText;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A patient's messages mark the home bell; the bell opens the conversations, where the
 * patient's row shows the last message and the unread count, and a tap opens that chat. A patient
 * whose name the server holds shows by that name.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @Test
    public void theBellOpensConversationsWithTheLastMessageAndUnreadCount() throws Exception {
        TestApp.login("13900000511");
        // The chat login user id is read after login has run; it is both the receiver of the
        // messages and the base of the patient id.
        String doctor = TUILogin.getLoginUser();
        String patient = "patient-of-" + doctor;
        V2TIMManager.runAs(patient, () -> V2TIMManager.getInstance().sendC2CTextMessage("医生您好", doctor, null));
        // Two messages are sent, so the row below expects this later one as its content and 2 as
        // its unread count.
        V2TIMManager.runAs(patient, () -> V2TIMManager.getInstance().sendC2CTextMessage("请看报告", doctor, null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets the pending unread updates reach the bell before its
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_ring).getVisibility());
        tap(main.findViewById(R.id.rl_ring));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());

        // The shadow only records the intent and does not launch it, so the messages screen is
        // built from that intent here.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, opened).setup().get();
        ViewPager2 pager = messages.findViewById(R.id.converstion_viewpager);
        TestApp.runUntil(() -> withText(pager, patient) != null);
        // The parent of the matched text view is taken as the row that holds the name, content and
        // count views.
        View row = (View) withText(pager, patient).getParent();
        assertEquals(patient, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("请看报告", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());

        tap(row);
        Intent chat = shadowOf(messages).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens on the patient's id, the same id the messages were sent from.
        assertEquals(patient, chat.getStringExtra("chatId"));
    }

    @Test
    public void aPatientTheServerNamesShowsByName() throws Exception {
        TestApp.login("13900000512");
        String doctor = TUILogin.getLoginUser();
        String patient = "patient-of-" + doctor;
        // Seeded before any screen opens, so the list can find a real name for this id; the wait
        // below passes only when that name shows in place of the id.
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"" + patient + "\",\"realName\":\"周患者\"}");
        V2TIMManager.runAs(patient, () -> V2TIMManager.getInstance().sendC2CTextMessage("医生您好", doctor, null));
        tap(Chats.start().findViewById(R.id.rl_ring));
        MessageActivity messages = Chats.next(MessageActivity.class);
        ViewPager2 pager = messages.findViewById(R.id.converstion_viewpager);
        TestApp.runUntil(() -> withText(pager, "周患者") != null);
    }
}
