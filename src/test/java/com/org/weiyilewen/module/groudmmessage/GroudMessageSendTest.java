/*
 * Robolectric tests drive the bulk-message screen from patient management, using the stub server
 * and the stubbed IM manager. Each test logs in, seeds patients, scales, posts, groups or past
 * messages, and opens the message screen through toMessage. From there it walks the picker, scale
 * list, presets, history or post list. The helper next builds each started screen from its intent,
 * and the helper tap idles the main looper a second before each tap. Results are checked in the
 * server's recorded SendMsg and PATIENT_LIST requests, in what Chats.received reports for IM
 * chats, and in texts found on screen with ShownText.
 */
package com.org.weiyilewen.module.groudmmessage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.patient.PatientActivity;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.addscale.AddScaleActivity;
import com.org.weiyilewen.module.groudchat.GroudChatActivity;
import com.org.weiyilewen.module.history.HistoryMessageActivity;
import com.org.weiyilewen.module.patienteducation.PatientEducationActivity;
import com.org.weiyilewen.module.presetmessage.PresetmessageActivity;
import com.org.weiyilewen.module.selectgroud.SelectGroudPaintActivity;
import com.org.weiyilewen.app.Chats;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A bulk message to patients (patient management, bulk message, to patients): the patients ticked in
 * the picker become its receivers, a scale ticked in the scale list goes with the text, and once the
 * doctor confirms, the server sends the text and the scale's card to each of them over IM. A preset
 * message saved (预设消息) is listed, and its 编辑 changes its text; 历史群发 lists the message with when it
 * was sent and how many patients it went to (已选择1名患者), and a part of its text typed in
 * 历史群发's search finds it; another doctor has neither it nor the message in her history. A past one, quoted from the history, fills the message again with its
 * patients, scales and text; a scale's 移除 takes it off. Sent in 聊天 mode (the sheet's 聊天), the text and the scale go
 * once into the doctor's group chat that holds ticked patients, where its members read them (as does the doctor, from
 * 我的群聊), and into no one-to-one chat; a ticked patient in none of her group chats gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GroudMessageSendTest {

    /**
     * This test walks one send from start to end, then checks the history screen and a second
     * doctor's empty lists.
     */
    @Test
    public void theTextAndTheScaleReachThePickedPatients() throws Exception {
        TestApp.login("13900000067");
        // After login the doctor's user id sits in preferences. It is the other side of the
        // one-to-one chat read below.
        String doctor = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7301\",\"realName\":\"赵六\"}");
        TestApp.server().seed(GlobalConstants.MyCustomizedAssessment, "{\"title\":\"生活质量问卷\",\"surveyId\":\"s1\"}");
        GroudMessageActivity message = toMessage(R.id.patient);
        tap(message.findViewById(R.id.select_patient));
        GroudChatActivity picker = next(message, GroudChatActivity.class);
        View pickerScreen = picker.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(pickerScreen, "赵六") != null);
        EditText search = picker.findViewById(R.id.et_search);
        // The search field must carry the hint and its bottom must not pass the list's top, so it
        // sits above the patients.
        assertTrue("搜索患者 stands above the patients", "搜索患者".contentEquals(search.getHint())
                && search.getBottom() <= picker.findViewById(R.id.view_pager).getTop());
        assertNotNull(ShownText.find(pickerScreen, "已选患者"));
        tap(ShownText.row(pickerScreen, "赵六").findViewById(R.id.checkBox));
        // The count is searched inside bg, the same view pickedSheet taps to open the 已选患者 sheet.
        assertNotNull("the count stands with 已选患者", ShownText.find(picker.findViewById(R.id.bg), "1"));
        tap(picker.findViewById(R.id.sub));
        // Confirming the picker puts the count of ticked patients on the message screen, for
        // example 1 here.
        assertEquals("已选择1名患者", ShownText.find(message.getWindow().getDecorView(), "已选择1名患者").getText().toString());
        tap(message.findViewById(R.id.questionnaire));
        AddScaleActivity scales = next(message, AddScaleActivity.class);
        View scaleScreen = scales.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(scaleScreen, "生活质量问卷") != null);
        // The scale's own checkbox, checkBoxs, takes the tick and not the row.
        tap(ShownText.row(scaleScreen, "生活质量问卷").findViewById(R.id.checkBoxs));
        tap(scales.findViewById(R.id.sub));
        tap(message.findViewById(R.id.presetmessage));
        PresetmessageActivity presets = next(message, PresetmessageActivity.class);
        TestApp.settle(); // its first list is in before the save asks for the list again
        tap(presets.findViewById(R.id.sub));
        // Saving a new preset opens a popup window, and the latest popup's content view is its
        // editor.
        View editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) editor.findViewById(R.id.content_text)).setText("请按时服药");
        tap(editor.findViewById(R.id.tv_send));
        View presetList = presets.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(presetList, "请按时服药") != null);
        tap(ShownText.find(ShownText.row(presetList, "请按时服药"), "编辑"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText text = popup.findViewById(R.id.content_text);
        assertEquals("请按时服药", text.getText().toString());
        text.setText("请按时服药，多喝水");
        tap(popup.findViewById(R.id.tv_send));
        // Both conditions are needed: the new text must appear and the old one must be gone, so
        // the edit replaced the preset instead of adding a second one.
        TestApp.runUntil(() -> ShownText.find(presetList, "请按时服药，多喝水") != null && ShownText.find(presetList, "请按时服药") == null);
        // Finishing the presets screen returns the flow to the message screen.
        presets.finish();

        ((EditText) message.findViewById(R.id.content_text)).setText("明天上午复诊");
        // The send button first opens a confirm popup, whose tv_send makes the actual send.
        tap(message.findViewById(R.id.sub));
        // Nanos are dropped because the history shows time to the second. A send at 10:00:00.700
        // still counts as not before a sending time of 10:00:00.
        LocalDateTime sending = LocalDateTime.now().withNano(0);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_send));
        TestApp.runUntil(message::isFinishing);
        // The body of the last SendMsg request is read as JSON to check whom it addressed.
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SendMsg).getBody().readUtf8());
        // receiverId is a JSON array of ids, so one ticked patient gives ["7301"].
        assertEquals("[\"7301\"]", sent.getString("receiverId"));
        // The patient's one-to-one chat with the doctor holds the text first, then the scale's
        // card by its title.
        assertEquals("[明天上午复诊, 生活质量问卷]", Chats.received("7301", doctor, false).toString());
        // 历史群发 lists it with when it was sent and how many patients it went to; its search: part
        // of the text finds the message, a text it does not hold finds none
        GroudMessageActivity again = toMessage(R.id.patient);
        // tv_right on the message screen opens 历史群发.
        tap(again.findViewById(R.id.tv_right));
        HistoryMessageActivity mine = next(again, HistoryMessageActivity.class);
        View mineScreen = mine.getWindow().getDecorView();
        View row = Rows.withText(mine.findViewById(R.id.rv_data), "明天上午复诊");
        assertEquals("已选择1名患者", ((TextView) row.findViewById(R.id.paintnumber)).getText().toString());
        LocalDateTime at = LocalDateTime.parse(((TextView) row.findViewById(R.id.time)).getText(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // The shown time must fall between the confirm tap and now.
        assertTrue(!at.isBefore(sending) && !at.isAfter(LocalDateTime.now()));
        EditText find = mine.findViewById(R.id.et_searchs);
        tap(find);
        // 门诊 does not occur in the message, so the list should drop it.
        find.setText("门诊");
        // Settling lets the filtered list load, so the check for an absent row is not made too
        // early.
        TestApp.settle();
        assertNull(ShownText.find(mineScreen, "明天上午复诊"));
        find.setText("复诊");
        // Waiting is needed because the search loads again before the row comes back.
        TestApp.runUntil(() -> ShownText.find(mineScreen, "明天上午复诊") != null);

        // A second doctor logs in. The preset and history above belong to the first one.
        TestApp.login("13900000069"); // another doctor
        GroudMessageActivity other = toMessage(R.id.patient);
        tap(other.findViewById(R.id.presetmessage));
        View otherPresets = next(other, PresetmessageActivity.class).getWindow().getDecorView();
        // 暂无预设 is the presets screen's empty state, shown once its list has loaded.
        TestApp.runUntil(() -> ShownText.find(otherPresets, "暂无预设") != null);
        tap(other.findViewById(R.id.tv_right));
        View history = next(other, HistoryMessageActivity.class).getWindow().getDecorView();
        // The list is settled before asserting absence, since absence holds trivially before
        // loading.
        TestApp.settle();
        assertNull(ShownText.find(history, "明天上午复诊"));
    }

    @Test
    public void aPastMessageIsQuotedWithItsPatientsAndScales() throws Exception {
        TestApp.login("13900000068");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7302\",\"realName\":\"钱七\"}");
        // The seeded assessment's stored id, not its surveyId, is what the past message refers to.
        String form = JSON.parseObject(TestApp.server().seed(GlobalConstants.MyCustomizedAssessment, "{\"title\":\"睡眠问卷\",\"surveyId\":\"s2\"}")).getString("id");
        TestApp.server().seed(GlobalConstants.contentList, "{\"postId\":\"7322\",\"categoryId\":2,\"postInfo\":{\"id\":\"7322\",\"title\":\"低盐饮食\"}}");
        // The past message is made by this doctor (createUser) and names a patient, the
        // assessment's id and a post's id. The history screen is expected to show these by title.
        TestApp.server().seed(GlobalConstants.pageHistory, "{\"createUser\":" + SPUtils.getInstance().getLong("user_id") + ",\"content\":\"按时服药\",\"receiverId\":[\"7302\"],\"assessmentId\":[\"" + form + "\"],\"postId\":[\"7322\"]}");
        GroudMessageActivity message = toMessage(R.id.patient);
        tap(message.findViewById(R.id.tv_right));
        HistoryMessageActivity history = next(message, HistoryMessageActivity.class);
        View historyScreen = history.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(historyScreen, "睡眠问卷") != null && ShownText.find(historyScreen, "低盐饮食") != null); // the post by its title
        // The row's presetmessage view quotes the message, and the popup's tv_send confirms it.
        tap(ShownText.row(historyScreen, "按时服药").findViewById(R.id.presetmessage));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_send));
        // Quoting finishes the history screen and hands its contents back to the message screen.
        TestApp.runUntil(history::isFinishing);

        View screen = message.getWindow().getDecorView();
        // The quoted patients are counted on the message screen like picked ones.
        TestApp.runUntil(() -> ShownText.find(screen, "已选择1名患者") != null);
        assertEquals("按时服药", ((EditText) message.findViewById(R.id.content_text)).getText().toString());
        // the scale's 移除 lies over its icon, which takes the tap
        View scale = ShownText.row(screen, "睡眠问卷");
        Rect word = new Rect(), icon = new Rect();
        // The word's visible rectangle must lie inside the icon's, so a tap on 移除 lands on the
        // icon, which removes the scale.
        assertTrue(ShownText.find(scale, "移除").getGlobalVisibleRect(word) && scale.findViewById(R.id.colse).getGlobalVisibleRect(icon) && icon.contains(word));
        tap(scale.findViewById(R.id.colse));
        assertNull(ShownText.find(screen, "睡眠问卷"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the picker shows the three
    public void inChatModeTheTextAndTheScaleReachTheGroupChatOfThePickedPatientsOnce() throws Exception {
        TestApp.login("13900000066");
        String doctor = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        // Three patients are seeded. All three are ticked later, but only two share a group.
        for (String[] patient : new String[][]{{"7311", "孙八"}, {"7312", "周九"}, {"7313", "吴十"}}) {
            TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"" + patient[0] + "\",\"realName\":\"" + patient[1] + "\"}");
        }
        TestApp.server().seed(GlobalConstants.MyCustomizedAssessment, "{\"title\":\"睡眠问卷\",\"surveyId\":\"s3\"}");
        // The group is created and joined as the doctor, so it is her group with id @TGS7311,
        // holding 7311 and 7312.
        V2TIMManager.runAs(doctor, () -> { // the doctor's group chat with 孙八 and 周九; 吴十 is in none
            V2TIMManager.getInstance().createGroup("Work", "@TGS7311", "孙八的群", null);
            V2TIMManager.getGroupManager().inviteUserToGroup("@TGS7311", Arrays.asList("7311", "7312"), null);
        });
        // patientGroupChat is the sheet's 聊天 option, which sends to group chats.
        GroudMessageActivity message = toMessage(R.id.patientGroupChat);
        tap(message.findViewById(R.id.select_patient));
        GroudChatActivity picker = next(message, GroudChatActivity.class);
        View pickerScreen = picker.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(pickerScreen, "周九") != null);
        for (String name : new String[]{"孙八", "周九", "吴十"}) tap(ShownText.row(pickerScreen, name).findViewById(R.id.checkBox));
        tap(picker.findViewById(R.id.sub));
        tap(message.findViewById(R.id.questionnaire));
        AddScaleActivity scales = next(message, AddScaleActivity.class);
        TestApp.runUntil(() -> ShownText.find(scales.getWindow().getDecorView(), "睡眠问卷") != null);
        tap(ShownText.row(scales.getWindow().getDecorView(), "睡眠问卷").findViewById(R.id.checkBoxs));
        tap(scales.findViewById(R.id.sub));
        ((EditText) message.findViewById(R.id.content_text)).setText("周六义诊");
        tap(message.findViewById(R.id.sub));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_send));
        TestApp.runUntil(message::isFinishing);

        assertEquals("[周六义诊, 睡眠问卷]", Chats.received("7312", "@TGS7311", true).toString()); // once, though it holds two of them
        // No one-to-one chat gets anything in this mode, including 7313, who is in no group.
        for (String patient : new String[]{"7311", "7312", "7313"}) assertEquals("[]", Chats.received(patient, doctor, false).toString());
        // the doctor's 我的群聊 lists the group; its chat shows the text
        View chat = Chats.teamGroupChat("义诊团队", "@TGS7311", "孙八的群").getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(chat, "周六义诊") != null);
    }

    /** The picker opened again holds the patients picked before: ticked, counted, and sent on as they are. */
    @Test
    public void thePickerOpenedAgainCountsThePatientsPickedBefore() throws Exception {
        TestApp.login("13900000066");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7321\",\"realName\":\"孙一\"}");
        GroudMessageActivity message = toMessage(R.id.patient);
        tap(message.findViewById(R.id.select_patient));
        // The picker is built through a controller so it can be taken down by hand after it
        // returns its pick.
        ActivityController<GroudChatActivity> first = Robolectric.buildActivity(GroudChatActivity.class,
                shadowOf(message).getNextStartedActivity()).setup();
        GroudChatActivity picker = first.get();
        TestApp.runUntil(() -> ShownText.find(picker.getWindow().getDecorView(), "孙一") != null);
        tap(ShownText.row(picker.getWindow().getDecorView(), "孙一").findViewById(R.id.checkBox));
        tap(picker.findViewById(R.id.sub));
        first.pause().stop().destroy(); // it has finished
        tap(message.findViewById(R.id.select_patient));
        GroudChatActivity again = next(message, GroudChatActivity.class);
        View screen = again.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(screen, "孙一") != null);
        // The second picker opens with the earlier pick already ticked.
        assertTrue(((CheckBox) ShownText.row(screen, "孙一").findViewById(R.id.checkBox)).isChecked());
        assertNotNull("the count stands with 已选患者", ShownText.find(again.findViewById(R.id.bg), "1"));
        tap(again.findViewById(R.id.sub));
        assertNotNull(ShownText.find(message.getWindow().getDecorView(), "已选择1名患者"));
    }

    /** After a rotation the picker's 全选 ticks its patients, and its filter's 完成 filters them. */
    @Test
    public void afterARotationThePickerStillTicksAndFilters() throws Exception {
        TestApp.login("13900000066");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7331\",\"realName\":\"郑一\"}");
        GroudMessageActivity message = toMessage(R.id.patient);
        tap(message.findViewById(R.id.select_patient));
        ActivityController<GroudChatActivity> shown = Robolectric.buildActivity(GroudChatActivity.class,
                shadowOf(message).getNextStartedActivity()).setup();
        TestApp.runUntil(() -> ShownText.find(shown.get().getWindow().getDecorView(), "郑一") != null);
        // recreate rebuilds the activity as a configuration change does, and the checks below use
        // the new instance.
        GroudChatActivity picker = shown.recreate().get();
        View screen = picker.getWindow().getDecorView();
        // The rebuilt picker loads its list again, so the test waits for the row.
        TestApp.runUntil(() -> ShownText.find(screen, "郑一") != null);
        // checkBoxs is the picker's 全选.
        tap(picker.findViewById(R.id.checkBoxs));
        assertTrue(((CheckBox) ShownText.row(screen, "郑一").findViewById(R.id.checkBox)).isChecked());
        assertNotNull("the count stands with 已选患者", ShownText.find(picker.findViewById(R.id.bg), "1"));
        // selects opens the filter and man picks its male option. The filter's 完成 is subComplete.
        tap(picker.findViewById(R.id.selects));
        tap(picker.findViewById(R.id.man));
        tap(picker.findViewById(R.id.subComplete));
        // The filter reaches the server as sex=1 on the next patient-list request.
        TestApp.runUntil(() -> "1".equals(TestApp.server().lastRequest(GlobalConstants.PATIENT_LIST).getRequestUrl().queryParameter("sex")));
    }

    /** In 已选患者, 全选 and then 取消全选 leave no patient picked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the picker shows the two
    public void untickingAllThePickedLeavesNonePicked() throws Exception {
        TestApp.login("13900000066");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7341\",\"realName\":\"冯一\"}");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7342\",\"realName\":\"陈二\"}");
        GroudMessageActivity message = toMessage(R.id.patient);
        tap(message.findViewById(R.id.select_patient));
        GroudChatActivity picker = next(message, GroudChatActivity.class);
        View screen = picker.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(screen, "陈二") != null);
        for (String name : new String[]{"冯一", "陈二"}) tap(ShownText.row(screen, name).findViewById(R.id.checkBox));
        View picked = pickedSheet(picker);
        tap(picked.findViewById(R.id.colseSub)); // 全选
        tap(picked.findViewById(R.id.colseSub)); // 取消全选
        // The sheet is closed and the picker left by back, without confirming.
        tap(picked.findViewById(R.id.iv_dismiss));
        tap(picker.findViewById(R.id.iv_back));
        // The message screen still shows its prompt, so no patient came back.
        assertNotNull(ShownText.find(message.getWindow().getDecorView(), "选择发送患者"));
    }

    /** In 已选患者, 全选 over patients already picked counts each of them once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the picker shows the two
    public void tickingAllThePickedCountsEachOnce() throws Exception {
        TestApp.login("13900000066");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7351\",\"realName\":\"褚一\"}");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7352\",\"realName\":\"卫二\"}");
        GroudMessageActivity message = toMessage(R.id.patient);
        tap(message.findViewById(R.id.select_patient));
        GroudChatActivity picker = next(message, GroudChatActivity.class);
        View screen = picker.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(screen, "卫二") != null);
        for (String name : new String[]{"褚一", "卫二"}) tap(ShownText.row(screen, name).findViewById(R.id.checkBox));
        View picked = pickedSheet(picker);
        tap(picked.findViewById(R.id.colseSub)); // 全选
        // The sheet's sub confirms. Two patients already ticked and ticked again by 全选 must count
        // 2, not 4.
        tap(picked.findViewById(R.id.sub));
        assertNotNull("the count stands with 已选患者", ShownText.find(picker.findViewById(R.id.bg), "2"));
        tap(picker.findViewById(R.id.sub));
        assertNotNull(ShownText.find(message.getWindow().getDecorView(), "已选择2名患者"));
    }

    /** 分组导入 ticks the patients of the group chosen and counts them as picked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the picker shows the two
    public void aGroupImportedIsPicked() throws Exception {
        TestApp.login("13900000066");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7361\",\"realName\":\"蒋一\"}");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7362\",\"realName\":\"沈二\"}");
        // The group belongs to this doctor and holds only 蒋一, so importing it ticks one of the two
        // patients.
        TestApp.server().seed(GlobalConstants.SelectGroupName, "{\"createUser\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"groupName\":\"糖尿病组\",\"friendList\":[{\"userId\":\"7361\",\"realName\":\"蒋一\"}]}");
        GroudMessageActivity message = toMessage(R.id.patient);
        tap(message.findViewById(R.id.select_patient));
        GroudChatActivity picker = next(message, GroudChatActivity.class);
        View screen = picker.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(screen, "沈二") != null);
        tap(picker.findViewById(R.id.grouping_import));
        SelectGroudPaintActivity groups = next(picker, SelectGroudPaintActivity.class);
        TestApp.runUntil(() -> ShownText.find(groups.getWindow().getDecorView(), "糖尿病组") != null);
        tap(ShownText.row(groups.getWindow().getDecorView(), "糖尿病组"));
        // Choosing a group finishes the group list and ticks its members in the picker.
        TestApp.runUntil(groups::isFinishing);
        assertTrue(((CheckBox) ShownText.row(screen, "蒋一").findViewById(R.id.checkBox)).isChecked());
        // The count is 1, since 沈二 is not in the group.
        assertNotNull("the count stands with 已选患者", ShownText.find(picker.findViewById(R.id.bg), "1"));
        tap(picker.findViewById(R.id.sub));
        assertNotNull(ShownText.find(message.getWindow().getDecorView(), "已选择1名患者"));
    }

    /** The picker's 已选患者 sheet, opened. */
    private static View pickedSheet(GroudChatActivity picker) throws InterruptedException {
        // Tapping the count area opens the 已选患者 sheet, which is shown under the tag
        // addScaleActivity.
        tap(picker.findViewById(R.id.bg));
        TestApp.runUntil(() -> picker.getSupportFragmentManager().findFragmentByTag("addScaleActivity") != null);
        return ((DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("addScaleActivity")).getDialog().getWindow().getDecorView();
    }

    /** Patient management's bulk message, by the sheet's option (患者, or 聊天: to their group chats): the message screen. */
    /** A post from 患教科普, with no text and no scale, is a message the picked patients can be sent. */
    @Test
    public void aPostAloneIsSent() throws Exception {
        TestApp.login("13900000066");
        String doctor = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7302\",\"realName\":\"钱七\"}");
        // The post is published by this doctor in category 2, where the 患教科普 list is expected to
        // show it.
        TestApp.server().seed(GlobalConstants.contentList, "{\"publisher\":" + doctor + ",\"postId\":\"7511\",\"categoryId\":2,"
                + "\"postInfo\":{\"id\":\"7511\",\"postId\":\"7511\",\"title\":\"高血压饮食指导\",\"categoryId\":2}}");
        GroudMessageActivity message = toMessage(R.id.patient);
        tap(message.findViewById(R.id.select_patient));
        GroudChatActivity picker = next(message, GroudChatActivity.class);
        View pickerScreen = picker.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(pickerScreen, "钱七") != null);
        tap(ShownText.row(pickerScreen, "钱七").findViewById(R.id.checkBox));
        tap(picker.findViewById(R.id.sub));
        tap(message.findViewById(R.id.patientEducation));
        PatientEducationActivity education = next(message, PatientEducationActivity.class);
        View list = education.findViewById(R.id.re);
        TestApp.runUntil(() -> ShownText.row(list, "高血压饮食指导") != null);
        // The post's checkbox, checkBoxs, picks it.
        tap(ShownText.row(list, "高血压饮食指导").findViewById(R.id.checkBoxs));
        tap(education.findViewById(R.id.sub));

        // With only a post and no text or scale, the send button must be enabled.
        assertTrue(message.findViewById(R.id.sub).isEnabled());
        tap(message.findViewById(R.id.sub));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_send));
        TestApp.runUntil(message::isFinishing);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SendMsg).getBody().readUtf8());
        assertEquals("[\"7302\"]", sent.getString("receiverId"));
        // The post's id must appear somewhere in the sent body.
        assertTrue(sent.toJSONString().contains("7511"));
    }

    private static GroudMessageActivity toMessage(int option) throws InterruptedException {
        PatientActivity patients = Chats.patients();
        // groud_message opens the sheet of options. Idling shows it before TestViews.onScreen
        // looks for the option's view.
        tap(patients.findViewById(R.id.groud_message));
        shadowOf(Looper.getMainLooper()).idle();
        tap(TestViews.onScreen(option));
        return next(patients, GroudMessageActivity.class);
    }

    /** A tap a while after the last one (a second tap on a view of the same id within 1 s is dropped). */
    private static void tap(View view) {
        // idleFor moves the looper clock on by a second and runs whatever falls due, so pending
        // posts also run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.tap(view);
    }

    /**
     * Robolectric records started activities but does not launch them. This helper checks that the
     * next started intent names the expected class, then creates, starts and resumes that activity
     * from the same intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
