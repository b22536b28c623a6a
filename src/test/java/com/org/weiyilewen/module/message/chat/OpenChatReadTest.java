package com.org.weiyilewen.module.message.chat;

import android.content.Intent;

import com.org.weiyilewen.app.TestApp;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The doctor's open chat with a patient reads what the patient sends; the patient's own unread
 * message from the doctor stays unread.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenChatReadTest {

    @Test
    public void anOpenChatReadsThePatientsMessagesOnly() throws Exception {
        TestApp.login("13900001461");
        String doctor = TUILogin.getLoginUser();
        String patient = "patient-of-" + doctor;
        V2TIMManager.getInstance().sendC2CTextMessage("明天来复查", patient, null);
        Robolectric.buildActivity(TUIC2CChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), TUIC2CChatActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", patient)).setup();

        V2TIMManager.runAs(patient, () -> V2TIMManager.getInstance().sendC2CTextMessage("好的", doctor, null));
        assertEquals(0, unread());
        long[] patients = new long[1];
        V2TIMManager.runAs(patient, () -> patients[0] = unread());
        assertEquals(1, patients[0]);
    }

    /** The acting user's unread messages. */
    private static long unread() {
        long[] count = {-1};
        V2TIMManager.getConversationManager().getUnreadMessageCountByFilter(null, new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long unread) {
                count[0] = unread;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return count[0];
    }
}
