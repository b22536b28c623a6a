package com.org.weiyilewen.module.patientmessage;

import android.content.Intent;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.tencent.qcloud.tuicore.TUILogin;

import static com.org.weiyilewen.app.TestViews.onScreen;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.app.TestViews.row;
import static org.junit.Assert.assertEquals;

/**
 * F5: from a chat, the doctor picks one of the patients and confirms; the patient's card reaches
 * the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePatientCardTest {

    @Test
    public void aPickedPatientIsSharedAsACardIntoTheChat() throws Exception {
        TestApp.login("13900000551");
        String doctor = TUILogin.getLoginUser();
        String colleague = "colleague-of-" + doctor;
        TestApp.server().seed(GlobalConstants.SLECTC_USER, "{\"A\":[{\"userId\":\"6551\",\"realName\":\"李患者\",\"userType\":3}]}");
        Intent chatIntent = new Intent(RuntimeEnvironment.getApplication(), TUIC2CChatActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", colleague);
        TUIC2CChatActivity chat = Robolectric.buildActivity(TUIC2CChatActivity.class, chatIntent).setup().get();

        PantientMessageActivity picker = Robolectric.buildActivity(PantientMessageActivity.class, new Intent()
                .putExtra("fromUserId", doctor).putExtra("toUserId", colleague)).setup().get();
        tap(row(picker.findViewById(R.id.rv_dataassessments), "李患者").findViewById(R.id.alllayout));
        TestApp.runUntil(() -> onScreen(R.id.tv_send) != null);
        tap(onScreen(R.id.tv_send));
        TestApp.runUntil(picker::isFinishing);

        TestApp.runUntil(() -> chat.findViewById(R.id.custom_message_extire_content_tv) != null);
        TextView card = chat.findViewById(R.id.custom_message_extire_content_tv);
        assertEquals("李患者", card.getText().toString());
    }
}
