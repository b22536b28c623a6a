package com.org.weiyilewen.module.publish.news;

import android.app.Dialog;
import android.os.Looper;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.publish.bbs.PublishBBSTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * AI writing: a certified doctor publishes an article (publish, then the first article style); its
 * title goes to the writing service over the socket, its reply streams
 * into the AI dialog until it is done, and accepting it puts it into the article's body. A reply cut
 * off by a lost link can be closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AiWritingTest {

    @Test
    public void theWrittenReplyFillsTheArticle() throws Exception {
        tap(PublishBBSTest.chooser("13900001801", "").findViewById(R.id.iv_publish_news_0));
        PublishNewsActivity news = Robolectric.buildActivity(PublishNewsActivity.class, TestApp.nextStarted()).setup().get();

        Dialog ai = aiWriting(news, "高血压患者的饮食管理");
        TextView status = ai.findViewById(R.id.tv_ai_status);
        TestApp.runUntil(() -> "AI写作完成".contentEquals(status.getText()));
        assertEquals("高血压患者的饮食管理", ((TextView) ai.findViewById(R.id.ai_content)).getText().toString().trim());

        tap(ai.findViewById(R.id.tv_sure));
        RichEditor body = news.findViewById(R.id.rich_Editor);
        TestApp.runUntil(() -> body.getHtml() != null && Html.fromHtml(body.getHtml(), 0).toString().contains("高血压患者的饮食管理"));
    }

    @Test
    public void aReplyCutOffByALostLinkCanBeClosed() throws Exception {
        tap(PublishBBSTest.chooser("13900001802", "").findViewById(R.id.iv_publish_news_0));
        PublishNewsActivity news = Robolectric.buildActivity(PublishNewsActivity.class, TestApp.nextStarted()).setup().get();
        TestApp.server().loseNextAiReply();

        Dialog ai = aiWriting(news, "糖尿病患者的运动处方");
        TextView status = ai.findViewById(R.id.tv_ai_status), written = ai.findViewById(R.id.ai_content);
        TestApp.runUntil(() -> written.getText().toString().trim().equals("糖尿病患者的运动") // its first piece, then the link is lost
                && "AI快速写作".contentEquals(status.getText()));

        tap(ai.findViewById(R.id.iv_cancel));
        assertFalse(ai.isShowing());
    }

    /** Gives the article this title and asks the AI to write it: the AI dialog, writing. */
    private static Dialog aiWriting(PublishNewsActivity news, String title) {
        ((EditText) news.findViewById(R.id.edit_name)).setText(title);
        Dialog ai;
        do { // until the writing service's socket is open, the screen says so and the user asks again
            ShadowToast.reset();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Picks.touch(news.getWindow().getDecorView(), "AI写作");
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
            ai = ShadowDialog.getLatestDialog();
        } while ("创建链接失败".equals(ShadowToast.getTextOfLatestToast()));
        return ai;
    }
}
