package com.org.weiyilewen.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.home.detail.ArticleDetailActivity;
import com.org.weiyilewen.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;


/** What a screen shows, and the home data the server holds, for the tests of the content screens. */
public final class Screens {
    private Screens() {
    }

    /** The view on screen whose text is this one, or null. */
    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    public static TextView text(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.getGlobalVisibleRect(new Rect()) ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as a finger would: the innermost clickable view that holds it takes the tap. */
    public static void tap(Activity activity, String text) {
        View view = text(activity, text);
        while (!view.isClickable()) view = (View) view.getParent();
        Ui.tap(view);
    }

    public static boolean shows(Activity activity, String text) {
        return text(activity, text) != null;
    }

    /** MainActivity as a later launch opens it, on the home tab. */
    public static MainActivity startMain() {
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static long seedChannel(String name, String code) {
        return JSON.parseObject(TestApp.server().seed(GlobalConstants.HOME_ALL_TAGS,
                "{\"channelName\":\"" + name + "\",\"channelCode\":\"" + code + "\"}")).getLongValue("id");
    }

    /** An article in the feed of this channel (and of this channel code, where not null). */
    public static void seedPost(long channelId, String channelCode, String title) {
        seedPost(channelId, channelCode, "{\"id\":" + (channelId * 100) + ",\"title\":\"" + title + "\",\"categoryId\":1,\"displayStyle\":1}",
                "{\"realName\":\"王医生\",\"userType\":2}");
    }

    /**
     * A post (its postInfo: id, title or content, categoryId 1 article, 2 video, 3 community post, 4
     * live) by this author (doctorInfo) in the feed of this channel (and channel code, where not null).
     */
    public static void seedPost(long channelId, String channelCode, String postInfo, String doctorInfo) {
        TestApp.server().seed(GlobalConstants.GET_HOME_LIST, "{\"channelId\":" + channelId
                + (channelCode == null ? "" : ",\"channelCode\":\"" + channelCode + "\"") + ",\"categoryId\":"
                + JSON.parseObject(postInfo).getIntValue("categoryId") + ",\"postInfo\":" + postInfo + ",\"doctorInfo\":" + doctorInfo + "}");
    }

    /** Opens the app on the home tab and taps what its feed shows with this text: the screen that opens. */
    public static Intent openFromHome(String text) throws InterruptedException {
        MainActivity main = startMain();
        TestApp.runUntil(() -> shows(main, text));
        tap(main, text);
        return TestApp.nextStarted();
    }

    /** The article of this title as the logged-in user opens it from the home feed, loaded. */
    public static ArticleDetailActivity openArticle(String title) throws InterruptedException {
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, openFromHome(title)).setup().get();
        WebView page = article.findViewById(R.id.wb_content);
        TestApp.runUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank"); // as a device's web engine reports it
        return article;
    }

    /** The home feed lists this community post of another doctor: the screen a tap on it opens. */
    public static Intent openPostFromHome(long postId, String content) throws InterruptedException {
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "{\"id\":" + postId + ",\"content\":\"" + content + "\",\"categoryId\":3}",
                "{\"realName\":\"王医生\",\"userType\":2}");
        return openFromHome(content);
    }

    /**
     * A slow network on the second page of the list at this address: asked opens when that page is
     * asked for, and its answer waits until answered is counted down.
     */
    public static final class SlowSecondPage {
        public final CountDownLatch asked = new CountDownLatch(1), answered = new CountDownLatch(1);

        public SlowSecondPage(String url) {
            OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
                if (chain.request().url().toString().startsWith(url) && "2".equals(chain.request().url().queryParameter("current"))) {
                    asked.countDown();
                    try {
                        answered.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }
                return chain.proceed(chain.request());
            }).build());
        }
    }

    /**
     * A comment list that shows the first page of a post's 12 comments: the user scrolls down, which
     * asks for the second page, and the network is slow on it; meanwhile she writes 第13条评论 with
     * this write button, and the first page is read again. The second page, come late, leaves the
     * first page shown, and scrolling down again brings the second page with her comment.
     */
    public static void aLateSecondPageOfComments(RecyclerView comments, View write) throws Exception {
        SlowSecondPage page = new SlowSecondPage(GlobalConstants.GET_COMMENT); // a slow network on the second page
        TestApp.runUntil(() -> { // the user scrolls down the comments, which asks for their second page
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return page.asked.getCount() == 0;
        });
        RecordedRequest shown = TestApp.server().lastRequest(GlobalConstants.GET_COMMENT);
        Ui.tap(write); // meanwhile she writes a comment, and the first page is read again
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_message)).setText("第13条评论");
        Ui.tap(box.findViewById(R.id.tv_send));
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.GET_COMMENT) != shown
                && calls.runningCallsCount() + calls.queuedCallsCount() == 1);
        page.answered.countDown(); // then the second page asked before arrives
        TestApp.settle();

        comments.scrollToPosition(0);
        assertNotNull(ShownText.find(comments, "第1条评论"));
        TestApp.runUntil(() -> { // scrolled down again, the second page follows, with her comment
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return ShownText.find(comments, "第13条评论") != null;
        });
    }
}
