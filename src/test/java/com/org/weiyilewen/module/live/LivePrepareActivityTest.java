package com.org.weiyilewen.module.live;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.publish.PublishSelectActivity;
import com.org.weiyilewen.module.publish.bbs.PublishBBSTest;
import com.tencent.imsdk.v2.V2TIMCallback;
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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
 * A viewer's comment in the room's chat shows on it. Ended there, the live's end screen shows its entries, follows, interactions and length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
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

        // The host's push screen is up (its chat shows the room's group)...
        ActivityController<LivePushActivity> pushing = Robolectric.buildActivity(LivePushActivity.class, push);
        try {
            pushing.setup();
        } catch (LinkageError deviceOnly) {
            // the pusher's start, as the class comment says; the screen is shown without it
            pushing.start().postCreate(null).resume().visible();
        }
        // ...when a viewer on another phone enters, likes twice, follows the host from the room and comments in its chat.
        JSONObject viewer = call(null, GlobalConstants.LOGIN_URL + "?mobile=13730000039&code=" + code("13730000039"));
        String token = viewer.getString("access_token");
        call(token, GlobalConstants.LIVE_JOIN + room);
        call(token, GlobalConstants.LIVE_SUBMIT_PRAISE + room + "?praiseNum=2");
        call(token, GlobalConstants.FOLLOW_2 + SPUtils.getInstance().getLong("user_id") + "?liveId=" + room);
        V2TIMManager.runAs(viewer.getString("user_id"), () -> {
            V2TIMManager.getInstance().joinGroup(room, "", null);
            V2TIMManager.getInstance().sendGroupTextMessage("术后多久复查？", room, V2TIMMessage.V2TIM_PRIORITY_NORMAL, null);
        });
        TestApp.runUntil(() -> shows(pushing.get(), viewer.getString("user_id") + "：术后多久复查？"));
        Thread.sleep(2000); // the live runs a while
        // The host ends it (结束直播, confirmed): the end screen shows the room's figures and how long it ran.
        tap(pushing.get().findViewById(R.id.tv_finish));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_stop));
        LiveFinishActivity end = Robolectric.buildActivity(LiveFinishActivity.class, TestApp.nextStarted()).setup().get();
        TextView length = end.findViewById(R.id.tv_time);
        TestApp.runUntil(() -> length.getText().toString().matches("直播时长 \\d+秒"));
        assertTrue(Integer.parseInt(length.getText().toString().replaceAll("\\D", "")) >= 2);
        assertEquals("1 1 3", ((TextView) end.findViewById(R.id.tv_enter_num)).getText() + " " + ((TextView) end.findViewById(R.id.tv_fans_num)).getText()
                + " " + ((TextView) end.findViewById(R.id.tv_zan_num)).getText());
    }

    /** The code the SMS brings to this phone, asked for as another phone's app asks. */
    private static String code(String mobile) throws Exception {
        call(null, GlobalConstants.GET_CODE + "?mobile=" + mobile);
        return TestApp.server().smsCode(mobile);
    }

    /** A POST of another phone's app (with its token, if any); the reply's data. */
    private static JSONObject call(String token, String url) throws Exception {
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(null, new byte[0]));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string()).getJSONObject("data");
        }
    }
}
