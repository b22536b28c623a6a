/*
 * A Robolectric test that opens a colleague's profile and chat, then a patient's chat, and checks
 * the chat's 更多 panel for each of the ten patient tools, absent for the colleague and present for
 * the patient.
 */
package com.org.weiyilewen.module.message.util;

import android.view.View;

import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.FriendProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The patient tools (ChatTools) stand in a patient's chat and profile only: a colleague's
 * (a doctor in the address book) offer none of them.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientToolsTest {
    /**
     * The ten labels looked for by their shown text; each must be absent in the colleague's panel
     * and present in the patient's.
     */
    private static final String[] TOOLS = {"量表", "问卷", "预评估", "服务包", "病历本", "随手记", "上传报告", "复诊提醒", "患者名片", "患教科普"};

    @Test
    public void aColleaguesChatOffersNoPatientToolsWhileAPatientsDoes() throws Exception {
        TestApp.login("13900000591");
        // userType 2 is the value this test seeds for the colleague.
        TestApp.server().seed(GlobalConstants.GET_CONTACT, "{\"userId\":\"5591\",\"realName\":\"赵医生\",\"userType\":2}");
        FriendProfileActivity colleague = Chats.profile(Chats.contacts(Chats.start()), "赵医生");
        assertNull(ShownText.find(colleague.getWindow().getDecorView(), "患者详情"));
        Chats.tap(colleague, "发消息");
        TUIC2CChatActivity chat = Chats.next(TUIC2CChatActivity.class);
        Chats.tap(chat, "更多");
        // The tool's label is the assertion message, so a failure names the tool that showed.
        for (String tool : TOOLS) assertNull(tool, ShownText.find(chat.getWindow().getDecorView(), tool));

        // Chats.patientChat opens the patient's chat directly, without the address book.
        TUIC2CChatActivity patient = Chats.patientChat("6591", "钱患者");
        Chats.tap(patient, "更多");
        View screen = patient.getWindow().getDecorView();
        for (String tool : TOOLS) assertNotNull(tool, ShownText.find(screen, tool));
    }
}
