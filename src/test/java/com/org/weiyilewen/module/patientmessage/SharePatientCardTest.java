/*
 * Opens the patient-card picker from a chat's more menu, picks a seeded patient, confirms and
 * checks the card text that appears in the chat. Patients are seeded under the letter key "A", the
 * same grouped shape the picker's list is filled from.
 */
package com.org.weiyilewen.module.patientmessage;

import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.TestViews.onScreen;
import static com.org.weiyilewen.app.TestViews.row;
import static org.junit.Assert.assertEquals;

/**
 * From a patient's chat, the doctor picks one of the patients the backend keeps for that user
 * and confirms; the patient's card reaches the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePatientCardTest {

    @Test
    public void aPickedPatientIsSharedAsACardIntoTheChat() throws Exception {
        TestApp.login("13900000551");
        TestApp.server().seed(GlobalConstants.SLECTC_USER, "{\"A\":[{\"userId\":\"6551\",\"realName\":\"李患者\",\"userType\":3}]}");
        TUIC2CChatActivity chat = Chats.patientChat("6550", "李家属");
        Chats.more(chat, "患者名片");
        PantientMessageActivity picker = Chats.next(PantientMessageActivity.class);
        Ui.tap(row(picker.findViewById(R.id.rv_dataassessments), "李患者").findViewById(R.id.alllayout));
        // tv_send is found across the screen with onScreen, not through the picker, and only once
        // it appears after the row is tapped.
        TestApp.runUntil(() -> onScreen(R.id.tv_send) != null);
        Ui.tap(onScreen(R.id.tv_send));
        // The picker finishing marks the send as done before the chat is inspected.
        TestApp.runUntil(picker::isFinishing);

        TestApp.runUntil(() -> chat.findViewById(R.id.custom_message_extire_content_tv) != null);
        TextView card = chat.findViewById(R.id.custom_message_extire_content_tv);
        // The card's text is the patient's name alone.
        assertEquals("李患者", card.getText().toString());
    }
}
