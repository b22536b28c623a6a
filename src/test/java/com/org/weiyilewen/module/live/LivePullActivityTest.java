package com.org.weiyilewen.module.live;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.org.weiyilewen.module.home.Screens.shows;
import static com.org.weiyilewen.module.home.Screens.tap;
import static com.org.weiyilewen.app.TestViews.withText;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.openFromHome;
import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.module.home.Screens.seedPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching a live stream: from the live channel of the home tab, the viewer enters the room the host opened (its chat group and
 * the server's room), sees the host and the likes, and a like adds to the room's count; its 分享 offers WeChat; a comment sent from the room's chat shows in it.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePullActivityTest {

    @Test
    public void aViewersLikeAddsToTheRoomsCount() throws Exception {
        TestApp.server().seed(GlobalConstants.LIVE_DETAIL, "{\"id\":7101,\"status\":2,\"roomName\":\"心衰查房\",\"createUser\":7701,\"praiseNum\":12}");
        TestApp.login("13730000037");
        seedPost(seedChannel("直播", "LIVE"), "LIVE", "{\"id\":7102,\"title\":\"心衰查房\",\"categoryId\":4,\"status\":4,\"communityId\":7101,"
                + "\"videoUrl\":\"rtmp://127.0.0.1/live/7101\"}", "{\"userId\":7701,\"userType\":2,\"realName\":\"钱医生\"}");
        // The host's room: its chat group, opened when the host went live.
        V2TIMManager.runAs("7701", () -> V2TIMManager.getInstance().createGroup("AVChatRoom", "7101", "Android", null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LivePullActivity> controller = Robolectric.buildActivity(LivePullActivity.class, openFromHome("心衰查房"));
        LivePullActivity live = controller.get();
        try {
            controller.setup();
        } catch (LinkageError deviceOnly) {
            // the player's start, as in pastThePlayer
        }
        pastThePlayer(() -> shows(live, "钱医生") && shows(live, "12 点赞")
                && TestApp.server().lastRequest(GlobalConstants.LIVE_JOIN + "7101") != null);
        tap(live.findViewById(R.id.ll_favor));
        pastThePlayer(() -> shows(live, "13 点赞"));
        assertEquals("praiseNum=1", TestApp.server().lastRequest(GlobalConstants.LIVE_SUBMIT_PRAISE + "7101").getBody().readUtf8());
        tap(live, "分享"); // the room's share offers WeChat
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).isShown());
        ShadowDialog.getLatestDialog().dismiss();

        // A comment typed in the room's chat goes to its group and shows there.
        View send = withText(live.findViewById(R.id.container_view), "发送");
        EditText box = (EditText) ((ViewGroup) send.getParent()).getChildAt(0);
        box.setText("今天讲哪几例？");
        tap(send);
        pastThePlayer(() -> shows(live, SPUtils.getInstance().getLong("user_id") + "：今天讲哪几例？") && box.length() == 0);
    }

    /**
     * Runs the main looper until done, past the start of the room's stream: LiteAV's player decodes
     * in its device native library, which Robolectric can't load, so its start fails on the looper
     * (a LinkageError) after the app's code has handed it the stream.
     */
    static void pastThePlayer(BooleanSupplier done) throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                TestApp.runUntil(done);
                return;
            } catch (LinkageError deviceOnly) {
                if (tries > 3) throw deviceOnly;
            }
        }
    }
}
