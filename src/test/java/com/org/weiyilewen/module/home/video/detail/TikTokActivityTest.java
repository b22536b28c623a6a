package com.org.weiyilewen.module.home.video.detail;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.module.home.Screens.shows;
import static com.org.weiyilewen.module.home.Screens.aLateSecondPageOfComments;
import static com.org.weiyilewen.module.home.Screens.tap;
import static com.org.weiyilewen.module.home.Screens.text;
import static com.org.weiyilewen.module.home.Screens.openFromHome;
import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.module.home.Screens.seedPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The short-video feed: a video opened from the home feed plays first, with its author and
 * figures, and the viewer collects it, likes it, follows its author and opens its comments, each by
 * its word (the comment bar under the player, clear of its time bar); another user reads the like counted, not as hers.
 * A page of comments that comes late, after a post read the first page again, leaves the first page shown,
 * which the next page then follows.
 */
@RunWith(RobolectricTestRunner.class)
public class TikTokActivityTest {

    @Test
    public void theOpenedVideoShowsFirstAndIsLikedAndCollected() throws Exception {
        TestApp.login("13730000035");
        seedVideo(5101, "膝关节查体", "郑医生");
        seedVideo(5102, "肩关节查体", "孙医生");
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "{\"id\":5102,\"title\":\"肩关节查体\",\"categoryId\":2}",
                "{\"realName\":\"孙医生\",\"userType\":2}");
        TikTokActivity videos = Robolectric.buildActivity(TikTokActivity.class, openFromHome("肩关节查体")).setup().get();

        TestApp.runUntil(() -> shows(videos, "@孙医生") && shows(videos, "肩关节查体"));
        RecyclerView pages = videos.findViewById(R.id.rv_tiktok);
        JzvdStdTikTok player = pages.getChildAt(0).findViewById(R.id.videoplayer);
        assertEquals("http://127.0.0.1/v5102.mp4", player.jzDataSource.getCurrentUrl());
        tap(videos, "收藏");
        TestApp.runUntil(() -> shows(videos, "已收藏"));
        assertEquals("{\"collectPostId\":5102}", TestApp.server().lastRequest(GlobalConstants.COLLECT_ADD).getBody().readUtf8());

        tap(videos, "点赞");
        TestApp.runUntil(() -> shows(videos, "4"));
        View page = pages.getChildAt(0), follow = page.findViewById(R.id.iv_follow);
        Rect word = new Rect(), button = new Rect(); // 关注/取关 lies on the follow button, which a finger on it taps
        assertTrue(text(page, "关注/取关").getGlobalVisibleRect(word) && follow.getGlobalVisibleRect(button) && button.contains(word));
        Rect bar = new Rect(), video = new Rect(); // the comment bar lies under the player, clear of its time bar
        assertTrue(page.findViewById(R.id.tv_comment).getGlobalVisibleRect(bar) && player.getGlobalVisibleRect(video) && bar.top >= video.bottom);
        Ui.tap(follow);
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.FOLLOW_2 + "5102") != null);
        tap(videos, "评论");
        TestApp.runUntil(() -> videos.findViewById(R.id.fl_comment).isShown());

        TestApp.login("13730000135"); // another user reads the like counted, and not as hers
        TikTokActivity hers = Robolectric.buildActivity(TikTokActivity.class, openFromHome("肩关节查体")).setup().get();
        TestApp.runUntil(() -> shows(hers, "@孙医生") && shows(hers, "4"));
        ImageView favor = ((RecyclerView) hers.findViewById(R.id.rv_tiktok)).getChildAt(0).findViewById(R.id.iv_favor);
        assertEquals(R.mipmap.icon_favor_w_video, shadowOf(favor.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLatePageOfCommentsDoesNotReplaceThoseShownAfterAPost() throws Exception {
        TestApp.login("13730000036");
        seedVideo(5103, "踝关节查体", "钱医生");
        for (int i = 1; i <= 12; i++) {
            TestApp.server().seed(GlobalConstants.ADD_COMMENT, "{\"postId\":5103,\"message\":\"第" + i + "条评论\",\"commentUserName\":\"患者\",\"praiseNum\":0}");
        }
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "{\"id\":5103,\"title\":\"踝关节查体\",\"categoryId\":2}",
                "{\"realName\":\"钱医生\",\"userType\":2}");
        TikTokActivity videos = Robolectric.buildActivity(TikTokActivity.class, openFromHome("踝关节查体")).setup().get();
        TestApp.runUntil(() -> shows(videos, "踝关节查体"));
        tap(videos, "评论");
        View panel = videos.findViewById(R.id.fl_comment);
        RecyclerView comments = panel.findViewById(R.id.rv_comment);
        TestApp.runUntil(() -> panel.isShown() && ShownText.find(comments, "第1条评论") != null);
        aLateSecondPageOfComments(comments, panel.findViewById(R.id.tv_comment));
    }

    private static void seedVideo(long id, String title, String author) {
        TestApp.server().seed(GlobalConstants.GET_DETAIL, "{\"id\":" + id + ",\"categoryId\":2,\"title\":\"" + title
                + "\",\"content\":\"\",\"videoUrl\":\"http://127.0.0.1/v" + id + ".mp4\",\"publisher\":" + id
                + ",\"publisherName\":\"" + author + "\",\"praiseNum\":3,\"commentNum\":0}");
    }
}
