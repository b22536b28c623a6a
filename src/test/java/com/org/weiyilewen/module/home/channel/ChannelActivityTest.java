/*
 * Checks the home channel editor against a test server. The first test logs in, seeds three
 * channels, opens the editor from the home screen's down arrow and removes one channel in edit
 * mode. Going back must save a tag list without that channel's id and drop its tab from the home
 * screen. The second test makes the editor's channel list request fail and checks that the
 * editor's back button still closes it.
 */
package com.org.weiyilewen.module.home.channel;

import android.content.Intent;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.shows;
import static com.org.weiyilewen.module.home.Screens.tap;
import static com.org.weiyilewen.module.home.Screens.startMain;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customising the home channels: a channel taken out in the editor is saved for the user
 * and leaves the home tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    @Test
    public void aRemovedChannelIsSavedAndLeavesTheHomeTabs() throws Exception {
        TestApp.login("13730000031");
        seedChannel("要闻", "NEWS");
        long academic = seedChannel("学术", "ACADEMIC");
        seedChannel("科普", "SCIENCE");
        MainActivity main = startMain();
        // The editor is opened only once the tab shows, so the channels have already loaded on the
        // home screen.
        TestApp.runUntil(() -> shows(main, "学术"));

        tap(main.findViewById(R.id.iv_down));
        // The test runner records the started intent but does not launch it, so the editor is
        // built here from that intent.
        Intent editor = shadowOf(main).getNextStartedActivity();
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, editor).setup().get();
        TestApp.runUntil(() -> shows(channels, "编辑"));
        // 编辑 switches the editor into edit mode; its label turning to 完成 shows the switch happened
        // before a channel is tapped.
        tap(channels, "编辑");
        TestApp.runUntil(() -> shows(channels, "完成"));
        tap(channels, "学术");
        channels.onBackPressed();
        TestApp.runUntil(channels::isFinishing);

        String saved = TestApp.server().lastRequest(GlobalConstants.UPDATE_USER_TAGS).getBody().readUtf8();
        // The body is form-encoded, so everything up to typeIds= is stripped and the rest is split
        // on the encoded comma %2C: for example "typeIds=1%2C3" gives ["1","3"], which must not
        // hold the removed channel's id.
        assertFalse(Arrays.asList(saved.replaceAll(".*typeIds=", "").split("%2C")).contains(String.valueOf(academic)));
        TestApp.runUntil(() -> !shows(main, "学术"));
        assertTrue(shows(main, "要闻") && shows(main, "科普"));
    }

    @Test
    public void backAfterTheChannelListFailedClosesTheEditor() throws Exception {
        seedChannel("要闻", "NEWS");
        MainActivity main = startMain();
        TestApp.runUntil(() -> shows(main, "要闻"));
        // The home screen's own loading finishes first, so the single failure armed next falls on
        // the editor's channel list request.
        TestApp.settle();

        TestApp.server().failNext(GlobalConstants.HOME_ALL_TAGS, 500, "服务繁忙");
        tap(main.findViewById(R.id.iv_down));
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.settle(); // the list failed: the editor shows no channels
        tap(channels.findViewById(R.id.iv_back));
        // Checked right after the tap, with no waiting, so closing must happen even though the
        // list never loaded.
        assertTrue(channels.isFinishing());
    }
}
