/*
 * Covers both directions of WeChat sharing. Outgoing: the post detail's share action sends the
 * post id to SHARE_URL, and choosing WeChat in the share dialog toasts 未安装对应的客户端, as no WeChat
 * client is installed in the test environment. Incoming: fromWeChat builds the intent WeChat sends
 * for a tapped card, and WXEntryActivity reads categoryId and postId from the card's messageExt
 * JSON; it starts the post detail followed by MainActivity, or SplashActivity when both are empty.
 * Posts are created by seeding GET_DETAIL, and the id the seed returns names them.
 */
package com.org.weiyilewen.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.home.detail.BBSContentDetailActivity;
import com.org.weiyilewen.module.login.welcome.SplashActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.openPostFromHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a post counts the share on the server, and without WeChat on the phone the user is
 * told so; a post's card opened from WeChat starts the app and shows that post.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {

    @Test
    public void sharingAPostCountsItAndNeedsWeChat() throws Exception {
        TestApp.login("13900001401");
        long postId = post("分享这篇动态");
        BBSContentDetailActivity detail = Robolectric.buildActivity(BBSContentDetailActivity.class, openPostFromHome(postId, "分享这篇动态")).setup().get();
        // Waits until the detail shows the seeded content as its title.
        TestApp.runUntil(() -> "分享这篇动态".contentEquals(((TextView) detail.findViewById(R.id.tv_label_title)).getText()));

        // On this screen the tap on iv_close opens the share dialog and sends the share count.
        tap(detail.findViewById(R.id.iv_close));
        // The recorded body is cloned before reading, because readUtf8 consumes the buffer and
        // runUntil may read it again on every poll.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.SHARE_URL) != null && String.valueOf(postId).equals(JSON.parseObject(
                TestApp.server().lastRequest(GlobalConstants.SHARE_URL).getBody().clone().readUtf8()).getString("sharePostId")));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat));
        TestApp.runUntil(() -> "未安装对应的客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCardOpenedFromWeChatShowsThePost() throws Exception {
        long postId = post("从微信打开的动态");
        // categoryId 3 matches the category of the seeded post.
        WXEntryActivity entry = fromWeChat("{\"categoryId\":\"3\",\"postId\":\"" + postId + "\"}");

        // The first intent started carries the postId for the detail; the second, checked next, is
        // MainActivity.
        Intent open = shadowOf(entry).getNextStartedActivity();
        assertEquals(postId, open.getLongExtra("postId", -1));
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        BBSContentDetailActivity detail = Robolectric.buildActivity(BBSContentDetailActivity.class, open).setup().get();
        TestApp.runUntil(() -> "从微信打开的动态".contentEquals(((TextView) detail.findViewById(R.id.tv_label_title)).getText()));
    }

    @Test
    public void aCardWithoutACategoryStartsTheApp() {
        // Empty strings for both fields lead to SplashActivity instead of a post.
        WXEntryActivity entry = fromWeChat("{\"categoryId\":\"\",\"postId\":\"\"}");

        assertEquals(SplashActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    /** WXEntryActivity as WeChat starts it for a card the user taps, with the card's extra data. */
    private static WXEntryActivity fromWeChat(String messageExt) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        // messageExt holds the card's JSON that WXEntryActivity reads.
        req.message.messageExt = messageExt;
        Bundle extras = new Bundle();
        req.toBundle(extras);
        String content = "weixin://sendreq";
        // Along with the request bundle, the intent carries the token key, content, SDK version
        // and sending-package extras.
        Intent fromWeChat = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a(content, 1, "com.tencent.mm"));
        // Only create() is run, so everything the test checks happens while the activity is
        // created.
        return Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).create().get();
    }

    /** Another doctor's community post, as the server keeps it. */
    static long post(String content) {
        // seed returns the stored post as JSON; its id is what the tests open the post by.
        return JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_DETAIL, "{\"content\":\"" + content
                + "\",\"publisher\":99,\"publisherName\":\"王医生\",\"auditStatus\":2,\"commentNum\":0,\"categoryId\":3}")).getLongValue("id");
    }
}
