/*
 * Opens the doctor's chat with a patient and sends a typed message, then has the patient reply.
 * The doctor's unread count must stay 0 while the patient's is 1. Both counts come from a helper
 * that queries the IM conversation manager as whichever user is acting.
 */
package com.org.weiyilewen.module.message.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.app.Ui;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The doctor's open chat with a patient (from the address book) reads what the patient sends; the
 * message the doctor typed there stays unread for the patient.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenChatReadTest {

    @Test
    public void anOpenChatReadsThePatientsMessagesOnly() throws Exception {
        TestApp.login("13900001461");
        String doctor = TUILogin.getLoginUser();
        String patient = "7461";
        TUIC2CChatActivity chat = Chats.patientChat(patient, "严患者");
        View send = TestViews.withText(chat.getWindow().getDecorView(), "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("明天来复查"); // the input beside 发送
        Ui.tap(send);

        // runAs makes the patient the acting user for this send only.
        V2TIMManager.runAs(patient, () -> V2TIMManager.getInstance().sendC2CTextMessage("好的", doctor, null));
        assertEquals(0, unread());
        // A one-slot array carries the count out of the lambda, because the lambda can only
        // capture effectively final locals.
        long[] patients = new long[1];
        V2TIMManager.runAs(patient, () -> patients[0] = unread());
        assertEquals(1, patients[0]);
    }

    /** The acting user's unread messages. */
    private static long unread() {
        // The count starts at -1, which is returned if onError fires or if the callback has not
        // run by the return. The result is right only if onSuccess is called before
        // getUnreadMessageCountByFilter returns.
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
