package com.org.weiyilewen.app;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.event.EventIMUnreadNum;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * F1: while the app is in the background, each message a patient sends raises the unread count the
 * app shows (EventIMUnreadNum, posted by App's unread listener).
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadCountTest {
    private final List<Long> shown = new ArrayList<>();

    @Subscribe
    public void onUnread(EventIMUnreadNum event) {
        shown.add(event.unreadNum);
    }

    @Test
    public void theUnreadCountFollowsMessagesReceivedInTheBackground() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        app.initTUIKit();
        TestApp.login("13900000711");
        boolean[] done = {false};
        CommonFun.loginIM(false, false, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                fail("IM login failed: " + code + " " + desc);
            }
        });
        TestApp.runUntil(() -> done[0]);
        String doctor = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        String patient = "patient-of-" + doctor;
        EventBus.getDefault().register(this);
        ActivityController<TUIC2CChatActivity> chat = Robolectric.buildActivity(TUIC2CChatActivity.class,
                new Intent(app, TUIC2CChatActivity.class).putExtra("chatType", 1).putExtra("chatId", patient));
        try {
            chat.setup().pause().stop();

            V2TIMManager.runAs(patient, () -> V2TIMManager.getInstance().sendC2CTextMessage("医生您好", doctor, null));
            V2TIMManager.runAs(patient, () -> V2TIMManager.getInstance().sendC2CTextMessage("请看一下报告", doctor, null));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(Arrays.asList(1L, 2L), shown);
        } finally {
            chat.destroy();
            EventBus.getDefault().unregister(this);
        }
    }
}
