package com.org.weiyilewen.module.report.selecttime;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * A revisit reminder for a patient, from the patient's chat: with the repeat section open, a cycle must be picked
 * first; closed, the confirmed date goes to the server with the patient and no cycle.
 */
@RunWith(RobolectricTestRunner.class)
public class RevisitReminderTest {

    @Test
    public void theConfirmedDateReachesTheServerAndARepeatNeedsACycle() throws Exception {
        TestApp.login("13900000743");
        Chats.more(Chats.patientChat("9004", "卫患者"), "复诊提醒");
        SelectTimeActivity screen = Chats.next(SelectTimeActivity.class);
        Dialog before = ShadowDialog.getLatestDialog(); // one shown before this screen
        tap(screen.findViewById(R.id.iv_cycle));
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请选择提醒周期", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        tap(screen.findViewById(R.id.iv_cycle));
        tap(screen.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        TestApp.runUntil(screen::isFinishing);

        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.ADD_SUBSEQUENT_VISIT_REMIND).getBody().readUtf8());
        assertEquals("9004", sent.getString("patientUserId"));
        LocalDate today = LocalDate.now();
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(), sent.getString("remindDate"));
        assertFalse(sent.containsKey("remindCycle"));
    }

    /** A cycle picked on its wheel stays picked when its picker is opened and closed again. */
    @Test
    public void aPickedCycleOutlivesReopeningItsPicker() throws Exception {
        TestApp.login("13900000744");
        Chats.more(Chats.patientChat("9005", "魏患者"), "复诊提醒");
        SelectTimeActivity screen = Chats.next(SelectTimeActivity.class);
        tap(screen.findViewById(R.id.iv_cycle));
        tap(screen.findViewById(R.id.tv_cycle));
        pick("3天");
        tap(screen.findViewById(R.id.tv_cycle));
        pick("确定"); // closed again as it opened
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3天", ((TextView) screen.findViewById(R.id.tv_cycle)).getText().toString());
        tap(screen.findViewById(R.id.tv_cycle_num));
        pick("2次");
        tap(screen.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        TestApp.runUntil(screen::isFinishing);

        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.ADD_SUBSEQUENT_VISIT_REMIND).getBody().readUtf8());
        assertEquals("3", sent.getString("remindCycle"));
        assertEquals("2", sent.getString("times"));
    }

    /** Taps this text on the picker shown, then its 确定. */
    private static void pick(String text) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Ui.tap(ShownText.find(picker, text));
        if (!"确定".equals(text)) Ui.tap(ShownText.find(picker, "确定"));
    }

    /** The screen drops a tap within a second (of the wall clock) of the last one. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(1000);
        Ui.tap(view);
    }
}
