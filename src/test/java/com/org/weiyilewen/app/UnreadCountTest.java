/*
 * Checks the unread-count events with the test object itself as an EventBus subscriber. Each
 * EventIMUnreadNum posted is appended to a list. The test sends two messages in the patient's name
 * and then compares that list.
 */
package com.org.weiyilewen.app;

import android.os.Looper;

import com.org.weiyilewen.model.event.EventIMUnreadNum;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * While the app is in the background, each message a patient sends raises the unread count the
 * app shows (EventIMUnreadNum, posted by App's unread listener).
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadCountTest {
    /**
     * Holds the counts in the order they were posted, so a repeated post shows up as an extra
     * entry and fails the equality check.
     */
    private final List<Long> shown = new ArrayList<>();

    @Subscribe
    public void onUnread(EventIMUnreadNum event) {
        shown.add(event.unreadNum);
    }

    @Test
    public void theUnreadCountFollowsMessagesReceivedInTheBackground() throws Exception {
        TestApp.login("13900000711"); // then the user leaves the app
        String doctor = TUILogin.getLoginUser();
        String patient = "patient-of-" + doctor;
        // Registered only after login, so a count posted during login is not recorded. The finally
        // block unregisters it so the default bus does not keep calling this instance in later
        // tests.
        EventBus.getDefault().register(this);
        try {
            V2TIMManager.runAs(patient, () -> V2TIMManager.getInstance().sendC2CTextMessage("医生您好", doctor, null));
            V2TIMManager.runAs(patient, () -> V2TIMManager.getInstance().sendC2CTextMessage("请看一下报告", doctor, null));
            // Runs the main looper's pending tasks so the posts land before the check. Two
            // messages must give [1, 2], one count per message, not a single final 2.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(1L, 2L), shown);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
