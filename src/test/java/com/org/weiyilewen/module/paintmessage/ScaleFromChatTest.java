/*
 * Exercises the scale tool reached from a chat's more menu, against a fake server and an in-memory
 * IM layer. Most tests go through pick, which seeds the doctor's scale and the patient, walks the
 * list, status-score and send screens, and returns the send screen. sent then parses the body of
 * the last SEND_2IM request so a test can check single fields. On the send screen, bg is tapped to
 * send now, bgs to schedule (which then needs a time) and sub to submit; a finished screen marks a
 * completed send.
 */
package com.org.weiyilewen.module.paintmessage;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.scale.ScaleActiivity;
import com.org.weiyilewen.module.scalehistory.ScaleHistoryActivity;
import com.org.weiyilewen.module.statusscore.StatusScoreActivity;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static com.org.weiyilewen.app.TestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scale tool of a chat. From a patient's chat a scale picked in the list goes to that
 * patient, now (its card reaches the patient) or at a time picked on the wheels, which scheduling
 * needs; from a team group's chat it goes to the group, for the patient the doctor picks when the
 * group has several. The list's history shows the scales sent to the patient (not the doctor's
 * templates), and a scheduled one is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleFromChatTest {

    @Test
    public void schedulingNeedsATimeAndSendingNowDeliversTheCardToThePatient() throws Exception {
        TestApp.login("13900000071");
        // The doctor's IM id is kept so the patient's received messages can later be read by
        // sender.
        String doctor = TUILogin.getLoginUser();
        PaintMessageActivity send = pick(Chats.patientChat("7002", "周八"), "7002", "周八", "抑郁自评量表");

        // The last SEND_2IM request is kept, possibly null; assertSame compares identity, so it
        // proves the refused submit recorded no new request.
        RecordedRequest before = TestApp.server().lastRequest(GlobalConstants.SEND_2IM);
        // Choosing to schedule and submitting with no time picked must show the toast, send
        // nothing and leave the screen open.
        Ui.tap(send.bgs);
        Ui.tap(send.sub);
        assertEquals("请选择发送时间", ShadowToast.getTextOfLatestToast());
        assertSame(before, TestApp.server().lastRequest(GlobalConstants.SEND_2IM));
        assertFalse(send.isFinishing());

        Ui.tap(send.bg);
        Thread.sleep(2000); // submit taps within 2 s of the last are dropped
        Ui.tap(send.sub);
        TestApp.runUntil(send::isFinishing);
        // Sending now is recorded as an empty scheduleTime, not a missing key, since getString
        // would give null for an absent one.
        assertEquals("", sent().getString("scheduleTime"));
        // The card the patient receives reads as the scale's title in brackets.
        assertEquals("[抑郁自评量表]", Chats.received("7002", doctor, false).toString());
    }

    @Test
    public void aScaleScheduledAtThePickedTimeReachesTheServer() throws Exception {
        TestApp.login("13900000061");
        PaintMessageActivity send = pick(Chats.patientChat("7001", "李四"), "7001", "李四", "焦虑自评量表");
        Ui.tap(send.bgs);
        // time_value opens the picker as the latest dialog; its wheels are found by walking that
        // dialog's decor view, not the activity's.
        Ui.tap(send.time_value);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        // year, month, day, hour, minute (second is hidden): next year, 3, 7, then the last hour
        // and minute the range allows, 23:59, whatever the time now.
        Ui.tapRow(wheels.get(0), 1);
        // Rows are zero-based: with months listed from 1, row 2 is 3, and row 6 of the days is 7.
        Ui.tapRow(wheels.get(1), 2);
        Ui.tapRow(wheels.get(2), 6);
        // getCount() - 1 takes the last row whatever the wheel's length, so the result does not
        // depend on the current hour.
        Ui.tapRow(wheels.get(3), wheels.get(3).getCount() - 1);
        Ui.tapRow(wheels.get(4), wheels.get(4).getCount() - 1);
        Ui.tap(withText(picker.getWindow().getDecorView(), "确定"));
        // The year is computed from the clock plus one, the same year that row 1 of the year wheel
        // gives, so the expected text holds in any year.
        String picked = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-03-07 23:59";
        assertEquals(picked, send.time_text_value.getText().toString());

        Ui.tap(send.sub);
        TestApp.runUntil(send::isFinishing);
        // The server gets the picked time with ":00" seconds appended, so the displayed and sent
        // formats differ by that suffix.
        assertEquals(picked + ":00", sent().getString("scheduleTime"));
        assertEquals("7001", sent().getString("patientId"));
    }

    @Test
    public void aScaleFromATeamGroupsChatGoesToTheGroup() throws Exception {
        TestApp.login("13900000074");
        // One group record ties the group to a single patient, so pick can reach the send screen
        // for that patient without a choice.
        TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGES, "{\"groupId\":\"@TGS7004\",\"patientUserId\":\"7004\",\"patientName\":\"吴九\"}");
        PaintMessageActivity send = pick(Chats.teamGroupChat("心内团队", "@TGS7004", "吴九的群"), "7004", "吴九", "睡眠质量量表");
        Ui.tap(send.bg);
        Thread.sleep(2000);
        Ui.tap(send.sub);
        TestApp.runUntil(send::isFinishing);
        // A group send carries the group id and an isGroup flag of true.
        assertEquals("@TGS7004", sent().getString("groupId"));
        assertTrue(sent().getBooleanValue("isGroup"));
    }

    @Test
    public void aTeamGroupWithTwoPatientsAsksWhichOneTheScaleIsFor() throws Exception {
        TestApp.login("13900000075");
        TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGES, "{\"groupId\":\"@TGS7005\",\"patientUserId\":\"7005\",\"patientName\":\"王一\"}");
        // A second record for the same group gives it two patients, so the tool must ask, through
        // a dialog fragment tagged "scale_patients".
        TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGES, "{\"groupId\":\"@TGS7005\",\"patientUserId\":\"7006\",\"patientName\":\"王二\"}");
        TUIGroupChatActivity chat = Chats.teamGroupChat("心内团队", "@TGS7005", "王家的群");
        Chats.more(chat, "量表");
        TestApp.runUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("scale_patients") != null);
        // The sheet's views live in the dialog's own window, so they are searched from its decor
        // view.
        View sheet = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("scale_patients")).getDialog().getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.row(sheet, "王二") != null);
        Ui.tap(ShownText.row(sheet, "王二"));
        Ui.tap(Chats.next(ScaleActiivity.class).findViewById(R.id.iv_close)); // 量表历史: the picked patient's
        Chats.next(ScaleHistoryActivity.class);
        // The history page asks asynchronously; its patientId query must be the picked second
        // patient's id, not the first seeded.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.HistoryPage) != null);
        assertEquals("7006", TestApp.server().lastRequest(GlobalConstants.HistoryPage).getRequestUrl().queryParameter("patientId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theHistoryListsTheSentScalesAndAScheduledOneIsCancelled() throws Exception {
        TestApp.login("13900000072");
        // A template is seeded too, so the count of 2 history rows shows that templates are kept
        // out of the history.
        TestApp.server().seed(GlobalConstants.GET_MY_CUSTOMIZED_ASSESSMENT, "{\"title\":\"焦虑自评量表\"}");
        // The first record is the one cancelled later; its caseRecordId 901 must match the body of
        // the cancel request.
        TestApp.server().seed(GlobalConstants.HistoryPage, "{\"patientId\":\"7003\",\"status\":1,"
                + "\"surveyName\":\"睡眠质量量表\",\"patientCaseId\":\"901\",\"caseRecordId\":\"901\",\"sendTime\":\"2030-03-07 23:59\"}");
        TestApp.server().seed(GlobalConstants.HistoryPage, "{\"patientId\":\"7003\",\"status\":3,"
                + "\"surveyName\":\"抑郁自评量表\",\"patientCaseId\":\"902\",\"caseRecordId\":\"902\",\"sendTime\":\"2030-03-01 08:00\"}");
        Chats.more(Chats.patientChat("7003", "郑十"), "量表");
        ScaleActiivity scales = Chats.next(ScaleActiivity.class);
        assertTrue(ShownText.find(scales.getWindow().getDecorView(), "量表历史") != null); // the history icon's word
        Ui.tap(scales.findViewById(R.id.iv_close));
        ScaleHistoryActivity history = Chats.next(ScaleHistoryActivity.class);
        ViewPager pager = history.findViewById(R.id.view_pager);
        // The list is taken from the fragment the pager's adapter returns for the current item.
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView().findViewById(R.id.re); // 全部's page, the one shown
        TestApp.runUntil(() -> ShownText.row(list, "睡眠质量量表") != null && ShownText.row(list, "抑郁自评量表") != null);
        assertEquals("7003", TestApp.server().lastRequest(GlobalConstants.HistoryPage).getRequestUrl().queryParameter("patientId"));

        View row = ShownText.row(list, "睡眠质量量表");
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size()); // the doctor's scale templates are not history
        TestApp.runUntil(() -> ((ImageView) row.findViewById(R.id.img)).getDrawable() != null); // its status stamp
        View other = ShownText.row(list, "抑郁自评量表");
        // Both rows' tops must lie within the list's height, so the two records are laid out on
        // one screen.
        assertTrue("both records on one screen", other != null && Math.max(row.getTop(), other.getTop()) < list.getHeight());
        // select opens a popup window; its tv_send button confirms the cancellation.
        Ui.tap(row.findViewById(R.id.select));
        Ui.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_send));
        TestApp.runUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cancel body carries only the tapped record's caseRecordId.
        assertEquals("{\"caseRecordId\":\"901\"}",
                TestApp.server().lastRequest(GlobalConstants.CancelScheduledSend).getBody().readUtf8());
        // The cancelled record must leave the list, and it may do so after the toast.
        TestApp.runUntil(() -> ShownText.find(list, "睡眠质量量表") == null);
    }

    /**
     * In the chat, the scale tool; in its list the scale of this title (the doctor's own, on the
     * server), "send it myself", and the send screen for the patient of this name.
     */
    private static PaintMessageActivity pick(android.app.Activity chat, String patientId, String name, String title) throws Exception {
        // Seeding a template under the given title makes the list show exactly the scale the test
        // then taps.
        TestApp.server().seed(GlobalConstants.GET_MY_CUSTOMIZED_ASSESSMENT, "{\"title\":\"" + title + "\"}");
        // patientId goes in unquoted as a JSON number while the name is quoted, so patientId must
        // be numeric text.
        TestApp.server().seed(GlobalConstants.MineFamilyGroups, "{\"userId\":" + patientId + ",\"realName\":\"" + name + "\",\"diseaseList\":[]}");
        Chats.more(chat, "量表");
        ScaleActiivity scales = Chats.next(ScaleActiivity.class);
        RecyclerView list = scales.findViewById(R.id.re);
        TestApp.runUntil(() -> ShownText.row(list, title) != null);
        EditText search = scales.findViewById(R.id.text);
        // Checks both the search box's hint and that its bottom edge is at or above the list's
        // top.
        assertTrue("搜索量表 stands above the scales", "搜索量表".contentEquals(search.getHint()) && search.getBottom() <= list.getTop());
        Ui.tap(ShownText.row(list, title).findViewById(R.id.bg));
        Ui.tap(scales.findViewById(R.id.sub));
        StatusScoreActivity score = Chats.next(StatusScoreActivity.class);
        Ui.tap(score.findViewById(R.id.sub));
        PaintMessageActivity send = Chats.next(PaintMessageActivity.class);
        // The send screen is returned only once it shows the patient's name, after the patient
        // record has loaded.
        TestApp.runUntil(() -> send.name.getText().toString().equals(name));
        return send;
    }

    private static JSONObject sent() {
        // clone() reads a copy of the recorded body buffer; readUtf8 drains the buffer it reads,
        // so without the copy a second call to sent in the same test would get an empty body.
        return JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SEND_2IM).getBody().clone().readUtf8());
    }

    /**
     * Depth-first walk that adds visible WheelViews in child order, the order the tests index
     * year, month, day, hour and minute by; hidden wheels are skipped so they do not shift those
     * indexes, and a wheel's own children are not searched.
     */
    private static void collectWheels(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) {
            if (view.getVisibility() == View.VISIBLE) {
                wheels.add((WheelView) view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
