package com.org.weiyilewen.module.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.home.video.detail.JzvdStdTikTok;
import com.org.weiyilewen.module.home.video.detail.TikTokActivity;
import com.org.weiyilewen.module.live.LivePullActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.webview.WebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.module.home.Screens.seedPost;
import static com.org.weiyilewen.module.home.Screens.shows;
import static com.org.weiyilewen.module.home.Screens.tap;
import static com.org.weiyilewen.module.home.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: a tab per channel of the user (扫一扫 and 频道 beside them), and each tab shows its channel's posts; a
 * later launch shows the channels it cached, also when the server does not answer them; the recommend
 * channel's carousel and ticker show above its posts, and a carousel item opens its page; its first
 * post shows whole on the screen below the carousel, and a drag up the feed scrolls the carousel
 * away and brings up the next post; a live on air in the recommend feed says 直播中 and opens its room,
 * and a replay there plays in the replays' video pager; another doctor's post says 更多, whose 不感兴趣
 * takes it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewsFragmentChannelTest {

    @Test
    public void eachChannelTabShowsItsOwnPosts() throws Exception {
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "高血压的新指南");
        seedPost(seedChannel("指南", "GUIDE"), null, "糖尿病用药要点");
        MainActivity main = startMain();

        TestApp.runUntil(() -> shows(main, "高血压的新指南"));
        assertFalse(shows(main, "糖尿病用药要点"));
        assertTrue(shows(main, "扫一扫") && shows(main, "频道")); // the top bar's scan and channel editor say what they are

        tap(main, "指南");
        // The pager scrolls to the page as a frame would draw it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) main.findViewById(R.id.view_pager)).computeScroll();
        TestApp.runUntil(() -> shows(main, "糖尿病用药要点"));
        assertFalse(shows(main, "高血压的新指南"));
    }

    /** A feed whose load fails with no message shows the error view, whose tap loads it again. */
    @Test
    public void aFailedFeedLoadsAgainFromItsErrorView() throws Exception {
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "高血压的新指南");
        TestApp.server().failNext(GlobalConstants.GET_HOME_LIST, 500, null);
        MainActivity main = startMain();

        TestApp.runUntil(() -> main.findViewById(R.id.tv_error) != null && main.findViewById(R.id.tv_error).isShown());
        Ui.tap((View) main.findViewById(R.id.tv_error).getParent());
        TestApp.runUntil(() -> shows(main, "高血压的新指南"));
    }

    /** Another doctor's post in a channel says 更多 (the user's own has none), whose 不感兴趣 takes it off the feed. */
    @Test
    public void moreOnAnotherDoctorsPostTakesItOffTheFeed() throws Exception {
        TestApp.login("13730000028");
        long channel = seedChannel("指南", "GUIDE");
        seedPost(channel, null, "{\"id\":7401,\"title\":\"房颤抗凝要点\",\"categoryId\":1,\"displayStyle\":1}", "{\"userId\":7801,\"userType\":2,\"realName\":\"孙医生\"}");
        seedPost(channel, null, "{\"id\":7402,\"title\":\"我的随访心得\",\"categoryId\":1,\"displayStyle\":1}",
                "{\"userId\":" + SPUtils.getInstance().getLong("user_id") + ",\"userType\":2,\"realName\":\"周医生\"}");
        MainActivity main = startMain();
        TestApp.runUntil(() -> shows(main, "房颤抗凝要点") && shows(main, "我的随访心得"));
        View own = Screens.text(main, "我的随访心得");
        while (own.findViewById(R.id.iv_close) == null) own = (View) own.getParent();
        assertFalse(own.findViewById(R.id.iv_close).isShown());

        tap(main, "更多");
        Ui.tap(TestViews.onScreen(R.id.rl_unlike));
        TestApp.runUntil(() -> !shows(main, "房颤抗凝要点"));
        assertTrue(shows(main, "我的随访心得"));
    }

    @Test
    public void aLaterLaunchShowsTheCachedChannelsWhenTheServerFails() throws Exception {
        seedPost(seedChannel("病例", "RECOMMEND"), "RECOMMEND", "一例罕见的心肌病");
        MainActivity first = startMain();
        TestApp.runUntil(() -> shows(first, "一例罕见的心肌病"));

        TestApp.server().failNext(GlobalConstants.HOME_USER_TAGS, 500, "服务繁忙");
        MainActivity later = startMain();
        TestApp.runUntil(() -> shows(later, "一例罕见的心肌病"));
    }

    @Test
    public void theRecommendCarouselAndTickerShowAndACarouselItemOpensItsPage() throws Exception {
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "高血压的新指南");
        String page = TestApp.server().url() + "/activity/free-clinic";
        TestApp.server().seed(GlobalConstants.GET_RECOMMEND_BANNER,
                "{\"showType\":1,\"title\":\"义诊活动\",\"imgPath\":\"free-clinic.png\",\"link\":\"" + page + "\"}");
        TestApp.server().seed(GlobalConstants.GET_RECOMMEND_BANNER,
                "{\"showType\":2,\"title\":\"学术年会报名\",\"imgPath\":\"meeting.png\",\"postId\":7001,\"categoryId\":1}");
        MainActivity main = startMain();

        TestApp.runUntil(() -> shows(main, "义诊活动") && shows(main, "学术年会报名") && shows(main, "高血压的新指南"));
        View item = Screens.text(main, "义诊活动");
        while (item.findViewById(R.id.banner_img) == null) item = (View) item.getParent();
        Ui.tap(item.findViewById(R.id.banner_img));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));
    }

    @Test
    public void theRecommendFeedShowsItsRowsOnScreenBelowTheCarouselAndScrollsUp() throws Exception {
        long channel = seedChannel("推荐", "RECOMMEND");
        seedPost(channel, "RECOMMEND", "{\"id\":7101,\"title\":\"高血压的新指南\",\"categoryId\":1,\"displayStyle\":1}", "{\"realName\":\"王医生\",\"userType\":2}");
        seedPost(channel, "RECOMMEND", "{\"id\":7102,\"title\":\"糖尿病用药要点\",\"categoryId\":1,\"displayStyle\":1}", "{\"realName\":\"李医生\",\"userType\":2}");
        TestApp.server().seed(GlobalConstants.GET_RECOMMEND_BANNER, "{\"showType\":1,\"title\":\"义诊活动\",\"imgPath\":\"free-clinic.png\"}");
        MainActivity main = startMain();

        TestApp.runUntil(() -> whole(main, "义诊活动") != null && whole(main, "高血压的新指南") != null);
        assertTrue(whole(main, "高血压的新指南").top >= whole(main, "义诊活动").bottom);
        Ui.dragUp(main.findViewById(R.id.rv_news));
        TestApp.runUntil(() -> shows(main, "糖尿病用药要点") && whole(main, "义诊活动") == null);
    }

    @Test
    public void aLiveOnAirInTheRecommendFeedOpensItsRoom() throws Exception {
        TestApp.login("13730000026");
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "{\"id\":7202,\"title\":\"心衰查房\",\"categoryId\":4,\"status\":4,\"communityId\":7201,"
                + "\"videoUrl\":\"rtmp://127.0.0.1/live/7201\"}", "{\"userId\":7701,\"userType\":2,\"realName\":\"钱医生\"}");
        MainActivity main = startMain();
        TestApp.runUntil(() -> shows(main, "直播中")); // the row says it is on air

        Intent opened = Screens.openFromHome("心衰查房");
        assertEquals(LivePullActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7201", opened.getStringExtra("live_id"));
        assertEquals("rtmp://127.0.0.1/live/7201", opened.getStringExtra("pull_url"));
        assertEquals("7701", opened.getStringExtra("user_id"));
    }

    @Test
    public void aReplayInTheRecommendFeedPlays() throws Exception {
        TestApp.login("13730000027");
        TestApp.server().seed(GlobalConstants.GET_DETAIL, "{\"id\":7302,\"categoryId\":4,\"status\":5,\"title\":\"心衰查房回放\",\"content\":\"\","
                + "\"videoUrl\":\"http://127.0.0.1/r7302.mp4\",\"publisher\":7702,\"publisherName\":\"钱医生\",\"praiseNum\":0,\"commentNum\":0}");
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "{\"id\":7302,\"title\":\"心衰查房回放\",\"categoryId\":4,\"status\":5}",
                "{\"userId\":7702,\"userType\":2,\"realName\":\"钱医生\"}");

        TikTokActivity replay = Robolectric.buildActivity(TikTokActivity.class, Screens.openFromHome("心衰查房回放")).setup().get();
        TestApp.runUntil(() -> shows(replay, "@钱医生") && shows(replay, "心衰查房回放"));
        assertFalse(shows(replay, "该视频飞去了外太空啦~"));
        JzvdStdTikTok player = ((RecyclerView) replay.findViewById(R.id.rv_tiktok)).getChildAt(0).findViewById(R.id.videoplayer);
        assertEquals("http://127.0.0.1/r7302.mp4", player.jzDataSource.getCurrentUrl());
    }

    /** Where the text shows on the screen, if it shows there whole. */
    private static Rect whole(MainActivity main, String text) {
        TextView view = Screens.text(main, text);
        Rect shown = new Rect();
        if (view == null || view.getHeight() == 0 || !view.getGlobalVisibleRect(shown) || shown.height() < view.getHeight()) return null;
        return shown;
    }
}
