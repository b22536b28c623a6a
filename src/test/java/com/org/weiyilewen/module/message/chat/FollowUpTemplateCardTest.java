/*
 * Sends custom chat messages through the IM SDK as a chosen user and checks what a tap on the card
 * does. A template card whose id the server holds must start the follow-up preview applet with
 * that id in its path. A card with an unseeded id must show the toast 随访模板已删除. A patient report
 * card with no family group seeded must start no report-folder applet. The card helper posts as
 * the doctor into a patient chat that is already open, so the card appears there.
 */
package com.org.weiyilewen.module.message.chat;


import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import com.tencent.qcloud.tuicore.TUILogin;

import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertTrue;

/**
 * A follow-up template card in a chat: a tap on it opens the template's preview while the server
 * still holds the template, and says 随访模板已删除 once it does not. A patient's report card opens
 * nothing while the server holds no family group for the patient.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTemplateCardTest {

    @Test
    public void aCardOpensItsTemplateWhileTheServerHoldsIt() throws Exception {
        TestApp.login("13900001451");
        String doctor = TUILogin.getLoginUser();
        // seed returns the stored record as JSON, and its id is what the card must carry.
        String template = JSON.parseObject(TestApp.server().seed(GlobalConstants.SELECT_CARD, "{\"templateName\":\"术后随访模板\"}")).getString("id");
        TUIC2CChatActivity chat = Chats.patientChat("7451", "蒋患者");

        card(doctor, "7451", template);
        // The card's ll_agree view appears only after the message is shown, so it is polled for.
        TestApp.runUntil(() -> chat.findViewById(R.id.ll_agree) != null);
        tap(chat.findViewById(R.id.ll_agree));
        // The expected path joins the template id with chat=1; for an id of 5 it would be
        // /pages/followup/preview?tid=5&chat=1.
        String preview = "/pages/followup/preview?tid=" + template + "&chat=1";
        TestApp.runUntil(() -> FinAppClient.INSTANCE.getAppletApiManager().getRunningApplets().stream()
                .anyMatch(applet -> preview.equals(applet.getStartParams().get("path"))));

        // Finishing the first chat leaves only the new chat open for the second card.
        chat.finish();
        TUIC2CChatActivity other = Chats.patientChat("7452", "沈患者");
        // 990099 is never seeded, so the server does not hold this template.
        card(doctor, "7452", "990099");
        TestApp.runUntil(() -> other.findViewById(R.id.ll_agree) != null);
        tap(other.findViewById(R.id.ll_agree));
        TestApp.runUntil(() -> "随访模板已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReportCardWithoutAFamilyGroupOpensNothing() throws Exception {
        TestApp.login("13900001453");
        String doctor = TUILogin.getLoginUser();
        TUIC2CChatActivity chat = Chats.patientChat("7453", "韩患者");
        // The patient sends the report card to the doctor, and no family group is seeded for
        // patient 7453.
        V2TIMManager.runAs("7453", () -> V2TIMManager.getInstance().sendC2CCustomMessage(("{\"businessID\":\"patient_reports_msg\","
                + "\"title\":\"检查报告\",\"desc\":\"血常规\",\"patientUserId\":\"7453\"}").getBytes(StandardCharsets.UTF_8), doctor, null));
        TestApp.runUntil(() -> chat.findViewById(R.id.ll_agree) != null);
        tap(chat.findViewById(R.id.ll_agree));
        // Pending work runs before the check, so a late applet start would still be caught.
        TestApp.settle();
        assertTrue(FinAppClient.INSTANCE.getAppletApiManager().getRunningApplets().stream()
                .noneMatch(applet -> applet.getStartParams().get("path").startsWith("/pages/reportFolder/")));
    }

    /** The doctor's card of the template, sent into the chat from the follow-up applet. */
    private static void card(String doctor, String patient, String template) {
        // runAs sends as the doctor, addressed to the patient, with the template id placed in the
        // card's JSON.
        V2TIMManager.runAs(doctor, () -> V2TIMManager.getInstance().sendC2CCustomMessage(("{\"businessID\":\"share_followup_template\","
                + "\"templateId\":\"" + template + "\",\"title\":\"随访计划\",\"templateName\":\"术后随访模板\"}").getBytes(StandardCharsets.UTF_8), patient, null));
    }
}
