package com.org.weiyilewen.module.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.home.detail.ArticleDetailActivity;
import com.org.weiyilewen.module.main.MainActivity;

import org.robolectric.Robolectric;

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
}
