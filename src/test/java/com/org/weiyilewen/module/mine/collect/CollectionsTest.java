/*
 * Checks the Mine tab's collections and likes lists against what the test server holds, along with
 * collecting inside the app. An article or a video is collected on its own page, then found under
 * my collections, and it is still marked as collected when opened again. Screens are reached
 * through MineTab and the home-feed helpers in Screens, and each started intent is rebuilt into
 * its activity with Robolectric. Collected state is read from the drawable resource of an
 * article's collect button, or from the 收藏 and 已收藏 text on a video page.
 */
package com.org.weiyilewen.module.mine.collect;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.home.Screens;
import com.org.weiyilewen.module.home.detail.ArticleDetailActivity;
import com.org.weiyilewen.module.home.video.detail.JzvdStdTikTok;
import com.org.weiyilewen.module.home.video.detail.TikTokActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.praise.PraiseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.openFromHome;
import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.module.home.Screens.seedPost;
import static com.org.weiyilewen.module.home.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine → my collections shows the collected article (also one collected in the app, which then
 * reads as collected), and tapping it opens it; a collected video opens there and plays; Mine → likes
 * shows who liked which of my posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Test
    public void myCollectionsAndLikesShowWhatTheServerKeeps() throws Exception {
        TestApp.login("13900001301");
        // One collected article has id 501, so tapping its row must start a screen that carries
        // postId 501.
        TestApp.server().seed(GlobalConstants.COLLECT_INFO, "{\"categoryId\":1,\"postInfo\":{\"id\":501,\"categoryId\":1,"
                + "\"title\":\"高血压的长期管理\",\"displayStyle\":1},\"doctorInfo\":{\"userId\":77,\"realName\":\"李医生\",\"userType\":2}}");
        TestApp.server().seed(GlobalConstants.GET_PRAISE_LIST, "{\"praiseUserName\":\"王若溪\",\"action\":\"赞了你的动态\","
                + "\"summary\":\"术后第一天可以下床吗？\",\"postId\":502,\"categoryId\":3}");
        // One MineTab serves both rows, because each tap returns the next intent that MainActivity
        // starts.
        MineTab mine = new MineTab();

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, mine.tap(R.id.ll_collect)).setup().get();
        tap(Rows.withText(collect.findViewById(R.id.rv_news), R.id.tv_label_title, "高血压的长期管理").findViewById(R.id.ll_item));
        // The default of -1 makes a missing extra fail the equality check instead of passing
        // unnoticed.
        assertEquals(501L, shadowOf(collect).getNextStartedActivity().getLongExtra("postId", -1));

        PraiseActivity likes = Robolectric.buildActivity(PraiseActivity.class, mine.tap(R.id.ll_favor)).setup().get();
        // Rows.withText finds the list row whose name view shows the liker, and that row's tv_type
        // holds the action text.
        TextView action = Rows.withText(likes.findViewById(R.id.rv_my), R.id.tv_name, "王若溪").findViewById(R.id.tv_type);
        assertEquals("赞了你的动态", action.getText().toString());
    }

    /** An article collected in the app (on its page, opened from the home feed) is then in my collections. */
    @Test
    public void anArticleCollectedInTheAppIsInMyCollections() throws Exception {
        TestApp.login("13900001302");
        // seedChannel returns the channel id. The detail's id is derived as channel * 100, so a
        // channel id of 3 gives 300.
        long channel = seedChannel("临床", "RECOMMEND");
        seedPost(channel, "RECOMMEND", "糖尿病足的预防");
        TestApp.server().seed(GlobalConstants.GET_DETAIL, "{\"id\":" + channel * 100 + ",\"title\":\"糖尿病足的预防\",\"categoryId\":1,\"content\":\"<p>正文</p>\"}");
        ArticleDetailActivity article = Screens.openArticle("糖尿病足的预防");
        ImageView collect = article.findViewById(R.id.iv_collect);
        // The button must first show the plain collect icon, so the tap cannot land before the
        // page has loaded its state.
        TestApp.runUntil(() -> collect.getDrawable() != null && shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.btn_mine_collect);
        tap(collect);
        // The filled yellow icon marks the article as collected.
        TestApp.runUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect_yellow_full);

        CollectActivity collections = Robolectric.buildActivity(CollectActivity.class, new MineTab().tap(R.id.ll_collect)).setup().get();
        // Finding the row is the check here, and the returned view is not used.
        Rows.withText(collections.findViewById(R.id.rv_news), R.id.tv_label_title, "糖尿病足的预防");

        // The article is reopened from the home feed as a new activity, so its collected state has
        // to be loaded again and cannot carry over from the first page.
        ArticleDetailActivity again = Robolectric.buildActivity(ArticleDetailActivity.class, openFromHome("糖尿病足的预防")).setup().get();
        ImageView shown = again.findViewById(R.id.iv_collect); // it reads as collected, so its button takes the collection back
        TestApp.runUntil(() -> shown.getDrawable() != null && shadowOf(shown.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect_yellow_full);
    }

    /** A video collected in the app (on its page, opened from the home feed) opens from my collections' videos and plays. */
    @Test
    public void aVideoCollectedInTheAppPlaysFromMyCollections() throws Exception {
        TestApp.login("13900001303");
        // The video URL is local, and the player must later hold exactly this URL.
        TestApp.server().seed(GlobalConstants.GET_DETAIL, "{\"id\":5201,\"categoryId\":2,\"title\":\"膝关节查体\",\"content\":\"\","
                + "\"videoUrl\":\"http://127.0.0.1/v5201.mp4\",\"publisher\":5202,\"publisherName\":\"郑医生\"}");
        // The post and its publisher are passed as JSON, and they share the id and publisher id of
        // the seeded detail.
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "{\"id\":5201,\"title\":\"膝关节查体\",\"categoryId\":2}",
                "{\"userId\":5202,\"realName\":\"郑医生\",\"userType\":2}");
        TikTokActivity video = Robolectric.buildActivity(TikTokActivity.class, openFromHome("膝关节查体")).setup().get();
        // The 收藏 label shows that the page has loaded and the video is not yet collected.
        TestApp.runUntil(() -> shows(video, "收藏"));
        Screens.tap(video, "收藏");
        TestApp.runUntil(() -> shows(video, "已收藏"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 我的收藏 shares 收藏's view id: a tap a while later
        CollectActivity collections = Robolectric.buildActivity(CollectActivity.class, new MineTab().tap(R.id.ll_collect)).setup().get();
        // Switches my collections to its videos tab.
        Screens.tap(collections, "视频");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager scrolls to the page as a frame would draw it
        ((ViewPager) collections.findViewById(R.id.view_pager)).computeScroll();
        // The list fills from the server, so the test waits for the title to show.
        TestApp.runUntil(() -> shows(collections, "膝关节查体"));
        Screens.tap(collections, "膝关节查体");
        // TestApp.nextStarted gives the intent that the row tap started.
        TikTokActivity played = Robolectric.buildActivity(TikTokActivity.class, TestApp.nextStarted()).setup().get();
        TestApp.runUntil(() -> shows(played, "膝关节查体") && shows(played, "已收藏"));
        // The player is in the first child of the TikTok list, and its data source's current URL
        // shows which video is set to play.
        JzvdStdTikTok player = ((RecyclerView) played.findViewById(R.id.rv_tiktok)).getChildAt(0).findViewById(R.id.videoplayer);
        assertEquals("http://127.0.0.1/v5201.mp4", player.jzDataSource.getCurrentUrl());
    }
}
