/*
 * Drives the article detail screen against a seeded test server. One test opens an article from
 * the home feed and checks the HTML handed to the WebView and the header fields. It then checks
 * the collect request body and icon, and that a sent comment shows and raises the count to one.
 * Another opens the user's own article under review from Mine's articles and checks its release
 * label and the hidden comment button. A third calls the page's JavaScript bridge with two picture
 * URLs and checks the preview screen's intent.
 */
package com.org.weiyilewen.module.home.detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.model.GridImageBean;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.create_center.MyCreateActivity;
import com.previewlibrary.GPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.org.weiyilewen.module.home.Screens.openArticle;
import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.seedPost;
import static com.org.weiyilewen.module.home.Screens.shows;
import static com.org.weiyilewen.module.home.Screens.tap;
import static com.org.weiyilewen.module.home.Screens.text;
import static com.org.weiyilewen.module.home.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article opened from the home feed: it shows the article, and the reader collects it
 * (by its word) and comments on it, counted in its 评论区. One's own article under review, opened from Mine's articles, shows its status
 * and takes no comments. The pictures the article's page hands the app open in the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Test
    public void anArticleFromTheFeedIsCollectedAndCommented() throws Exception {
        TestApp.login("13730000034");
        long channel = seedChannel("临床", "RECOMMEND");
        seedPost(channel, "RECOMMEND", "房颤抗凝的新证据");
        // The test takes the seeded post's id to be the channel id times 100: a channel id of 7
        // would mean a post id of 700, under which the detail is seeded.
        long postId = channel * 100;
        TestApp.server().seed(GlobalConstants.GET_DETAIL, "{\"id\":" + postId + ",\"title\":\"房颤抗凝的新证据\",\"categoryId\":1,\"source\":\"中华心血管病杂志\","
                + "\"content\":\"<p>正文</p>\",\"publisher\":3401,\"publisherName\":\"吴医生\",\"publisherUserType\":2}");
        MainActivity main = startMain();
        TestApp.runUntil(() -> shows(main, "房颤抗凝的新证据"));

        tap(main, "房颤抗凝的新证据");
        Intent open = shadowOf(main).getNextStartedActivity();
        // The feed tap only records the intent, so the detail screen is built from it here.
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        WebView page = article.findViewById(R.id.wb_content);
        // The content reaches the WebView through loadDataWithBaseURL, which the shadow records; a
        // non-null value means the detail has loaded.
        TestApp.runUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>正文</p>"));
        // The web engine reports the page loaded, as a device's would.
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        TestApp.runUntil(() -> shows(article, "房颤抗凝的新证据") && shows(article, "吴医生") && shows(article, "来源：中华心血管病杂志"));

        Rect word = new Rect(), button = new Rect(); // 收藏 lies on the collect button, which a finger on it taps
        // Both visible rectangles are taken in screen coordinates, and the word's rectangle must
        // lie inside the button's.
        assertTrue(text(article, "收藏").getGlobalVisibleRect(word) && article.findViewById(R.id.iv_collect).getGlobalVisibleRect(button)
                && button.contains(word));
        tap(article.findViewById(R.id.iv_collect));
        ImageView collect = article.findViewById(R.id.iv_collect);
        // The icon switching to the full yellow resource is the collected state shown after the
        // server answers.
        TestApp.runUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect_yellow_full);
        // The body must be exactly this JSON, with the post id and no other fields.
        assertEquals("{\"collectPostId\":" + postId + "}", TestApp.server().lastRequest(GlobalConstants.COLLECT_ADD).getBody().readUtf8());

        tap(article.findViewById(R.id.tv_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message)).setText("请问适用于老年患者吗");
        tap(dialog.findViewById(R.id.tv_send));
        TestApp.runUntil(() -> shows(article, "请问适用于老年患者吗"));
        assertEquals("评论区(1)", ((TextView) article.findViewById(R.id.tv_comment_num)).getText().toString()); // counted from none
    }

    @Test
    public void myArticleUnderReviewShowsItsStatusAndTakesNoComments() throws Exception {
        TestApp.login("13730000039");
        // The logged-in user's id is read back so the seeded detail names that user as publisher,
        // making it the user's own article.
        long me = SPUtils.getInstance().getLong("user_id");
        // auditStatus 1 is the under-review case this test covers; releaseTimePeriod is the text
        // expected after 发布于.
        TestApp.server().seed(GlobalConstants.GET_DETAIL, "{\"id\":3902,\"title\":\"我的病例分享\",\"categoryId\":1,\"displayStyle\":1,\"content\":\"<p>正文</p>\","
                + "\"publisher\":" + me + ",\"auditStatus\":1,\"releaseTimePeriod\":\"刚刚\"}");
        // Mine's articles entry opens the list the article is picked from.
        MyCreateActivity mine = Robolectric.buildActivity(MyCreateActivity.class, new MineTab().tap(R.id.ll_mine_news)).setup().get();
        TestApp.runUntil(() -> shows(mine, "我的病例分享"));
        tap(mine, "我的病例分享");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, TestApp.nextStarted()).setup().get();
        WebView page = article.findViewById(R.id.wb_content);
        TestApp.runUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The page is reported as finished before the header is awaited, as in the feed test.
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");

        TestApp.runUntil(() -> shows(article, "发布于 刚刚") && shows(article, "我的病例分享"));
        // An article under review offers no comment button.
        assertFalse(article.findViewById(R.id.tv_comment).isShown());
    }

    @Test
    public void thePagesPicturesOpenInThePreview() throws Exception {
        TestApp.login("13730000041");
        long channel = seedChannel("临床", "RECOMMEND");
        seedPost(channel, "RECOMMEND", "心电图图例");
        TestApp.server().seed(GlobalConstants.GET_DETAIL, "{\"id\":" + channel * 100 + ",\"title\":\"心电图图例\",\"categoryId\":1,"
                + "\"content\":\"<p>图例</p>\",\"publisher\":3401,\"publisherName\":\"吴医生\",\"publisherUserType\":2}");
        ArticleDetailActivity article = openArticle("心电图图例");
        WebView page = article.findViewById(R.id.wb_content);

        // The page's script hands the bridge the picture tapped and the page's pictures, as a JSON string:
        // injectedObject.startFunction(JSON.stringify({index: 1, content: "a.png;b.png"}))
        Object bridge = shadowOf(page).getJavascriptInterface("injectedObject");
        bridge.getClass().getMethod("startFunction", String.class).invoke(bridge,
                "{\"index\":1,\"content\":\"https://img.example.com/a.png;https://img.example.com/b.png\"}");
        Intent preview = TestApp.nextStarted();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The bridge's index 1 becomes the preview's starting position.
        assertEquals(1, preview.getIntExtra("position", -1));
        ArrayList<GridImageBean> pictures = preview.getParcelableArrayListExtra("imagePaths");
        // The content string is split at ';' into one picture per URL, two here, with index 1
        // holding the second URL.
        assertEquals("https://img.example.com/b.png", pictures.get(1).getUrl());
        assertEquals(2, pictures.size());
    }
}
