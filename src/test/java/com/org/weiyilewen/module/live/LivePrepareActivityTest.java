package com.org.weiyilewen.module.live;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.publish.PublishSelectActivity;
import com.org.weiyilewen.module.publish.bbs.PublishBBSTest;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.org.weiyilewen.module.home.Screens.shows;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hosting a live stream (job D8), as far as the app's code goes: the doctor sets up the room (a
 * cover from the gallery, its name, the agreement), the server makes it and gives the push address,
 * the room's chat group opens, and after the countdown the push screen starts with that address.
 * The push screen itself starts LiteAV's pusher at once, which needs the device's native library.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePrepareActivityTest {

    @Test
    public void theRoomIsMadeAndThePushScreenGetsItsAddress() throws Exception {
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
        // The room's chat group is open: the host is in it already.
        boolean[] groupOpen = {false};
        V2TIMManager.getInstance().joinGroup(room, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                groupOpen[0] = code == 10013;
            }
        });
        assertTrue(groupOpen[0]);
    }
}
