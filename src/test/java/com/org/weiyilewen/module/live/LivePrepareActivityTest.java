package com.org.weiyilewen.module.live;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.home.Screens;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.mine.AnchorCenterActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.publish.PublishSelectActivity;
import com.org.weiyilewen.module.publish.bbs.PublishBBSTest;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.module.home.Screens.shows;
import static com.org.weiyilewen.module.home.Screens.startMain;
import static com.org.weiyilewen.app.TestViews.withText;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hosting a live stream, as far as the app's code goes: the doctor sets up the room (a
 * cover from the gallery, its name, the agreement), the server makes it and gives the push address,
 * the room's chat group opens, and after the countdown the push screen starts with that address.
 * The push screen itself starts LiteAV's pusher at once, which needs the device's native library.
 * The room is then on air: a viewer who logs in finds it in the 直播 channel, enters, follows, likes
 * and comments from its chat. Back on the host's push screen, a viewer's comment shows in its chat.
 * Ended by the host, the live's end screen shows its entries, follows, interactions and length, and
 * her anchor center lists it with its time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LivePrepareActivityTest {

    @Test
    public void theRoomIsMadeWatchedAndEnded() throws Exception {
        PublishSelectActivity publish = PublishBBSTest.chooser("13730000038", ",\"realName\":\"李医生\"");
        // The gallery is open to the app; camera and microphone are asked for on the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(publish.findViewById(R.id.ll_publish_live));
        LivePrepareActivity prepare = Robolectric.buildActivity(LivePrepareActivity.class, TestApp.nextStarted()).setup().get();
        TestApp.runUntil(() -> "李医生的直播".equals(((EditText) prepare.findViewById(R.id.et_live_name)).getText().toString()));

        // The picker refuses taps within 600 ms of the device's boot time, which Robolectric's clock starts at.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(prepare, "选择封面"));
        tap(prepare.findViewById(R.id.rl_cover));
        File cover = File.createTempFile("cover", ".jpg");
        Files.write(cover.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Picks.pick(cover);
        // The upload's answer (the cover's link) reaches the screen.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.POST_FILE) != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(prepare.findViewById(R.id.ck_protocol));
        // Camera and microphone are allowed. The preview that the grant starts (LiteAV's pusher)
        // needs the device's native library, so the grant is given outside the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tap(prepare.findViewById(R.id.tv_start_live));
        TestApp.runUntil(() -> shows(prepare, "3"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent push = shadowOf(prepare).getNextStartedActivity();
        assertEquals(LivePushActivity.class.getName(), push.getComponent().getClassName());
        String body = TestApp.server().lastRequest(GlobalConstants.LIVE_GET_PUSH_URL).getBody().readUtf8();
        assertTrue(body.contains("\"roomName\":\"李医生的直播\"") && body.contains("/files/"));
        String room = push.getStringExtra("live_id");
        assertTrue(push.getStringExtra("push_url").endsWith("/live/" + room));

        // A viewer logs in on this phone: the 直播 channel lists the live on air, and she enters it,
        // follows the host from the room, likes it and comments in its chat.
        seedChannel("直播", "LIVE");
        TestApp.login("13730000039");
        MainActivity main = startMain();
        TestApp.runUntil(() -> shows(main, "李医生的直播") && shows(main, "直播中") && shows(main, "李医生"));
        Screens.tap(main, "李医生的直播");
        ActivityController<LivePullActivity> watching = Robolectric.buildActivity(LivePullActivity.class, TestApp.nextStarted());
        LivePullActivity live = watching.get();
        try {
            watching.setup();
        } catch (LinkageError deviceOnly) {
            // the player's start, as in LivePullActivityTest
        }
        LivePullActivityTest.pastThePlayer(() -> shows(live, "李医生") && shows(live, "关注")
                && TestApp.server().lastRequest(GlobalConstants.LIVE_JOIN + room) != null);
        Thread.sleep(1000); // the follow takes no tap within a second of the last guarded one (entering the room)
        tap(live.findViewById(R.id.tv_follow));
        tap(live.findViewById(R.id.ll_favor));
        LivePullActivityTest.pastThePlayer(() -> shows(live, "1 点赞") && shows(live, "已关注"));
        String viewer = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        View send = withText(live.findViewById(R.id.container_view), "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("术后多久复查？");
        tap(send);
        LivePullActivityTest.pastThePlayer(() -> shows(live, viewer + "：术后多久复查？"));
        watching.pause().stop().destroy();

        // The host comes back: her push screen is up, and its chat shows what the viewer says next.
        TestApp.login("13730000038");
        ActivityController<LivePushActivity> pushing = Robolectric.buildActivity(LivePushActivity.class, push);
        try {
            pushing.setup();
        } catch (LinkageError deviceOnly) {
            // the pusher's start, as the class comment says; the screen is shown without it
            pushing.start().postCreate(null).resume().visible();
        }
        V2TIMManager.runAs(viewer, () -> { // back in the room, on her own phone
            V2TIMManager.getInstance().joinGroup(room, "", null);
            V2TIMManager.getInstance().sendGroupTextMessage("还要复查吗？", room, V2TIMMessage.V2TIM_PRIORITY_NORMAL, null);
        });
        TestApp.runUntil(() -> shows(pushing.get(), viewer + "：还要复查吗？"));
        // She ends it (结束直播, confirmed): the end screen shows the room's figures and how long it ran.
        tap(pushing.get().findViewById(R.id.tv_finish));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_stop));
        LiveFinishActivity end = Robolectric.buildActivity(LiveFinishActivity.class, TestApp.nextStarted()).setup().get();
        TextView length = end.findViewById(R.id.tv_time);
        TestApp.runUntil(() -> length.getText().toString().matches("直播时长 \\d+(秒|分钟)"));
        assertEquals("1 1 3", ((TextView) end.findViewById(R.id.tv_enter_num)).getText() + " " + ((TextView) end.findViewById(R.id.tv_fans_num)).getText()
                + " " + ((TextView) end.findViewById(R.id.tv_zan_num)).getText());
        // Her anchor center lists it with the time it was made.
        AnchorCenterActivity center = Robolectric.buildActivity(AnchorCenterActivity.class, new MineTab().tap(R.id.ll_live_center)).setup().get();
        View made = Rows.withText(center.findViewById(R.id.rv_live), R.id.tv_name, "李医生的直播");
        assertTrue(((TextView) made.findViewById(R.id.tv_info)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
