package com.org.weiyilewen.module.publish.news;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;

/**
 * E1, AI writing: an article's title goes to the writing service over the socket, its reply streams
 * into the AI dialog until it is done, and accepting it puts it into the article's body.
 */
@RunWith(RobolectricTestRunner.class)
public class AiWritingTest {

    @Test
    public void theWrittenReplyFillsTheArticle() throws Exception {
        TestApp.login("13900001801");
        PublishNewsActivity news = Robolectric.buildActivity(PublishNewsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PublishNewsActivity.class).putExtra("whereCome", "publish").putExtra("displayStyle", 1)).setup().get();
        Field socket = PublishNewsActivity.class.getDeclaredField("mWebSocket");
        socket.setAccessible(true);
        TestApp.runUntil(() -> get(socket, news) != null);

        ((EditText) news.findViewById(R.id.edit_name)).setText("高血压患者的饮食管理");
        tap(news.findViewById(R.id.iv_ai));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Dialog ai = ShadowDialog.getLatestDialog();
        TextView status = ai.findViewById(R.id.tv_ai_status);
        TestApp.runUntil(() -> "AI写作完成".contentEquals(status.getText()));
        assertEquals("高血压患者的饮食管理", ((TextView) ai.findViewById(R.id.ai_content)).getText().toString().trim());

        tap(ai.findViewById(R.id.tv_sure));
        RichEditor body = news.findViewById(R.id.rich_Editor);
        TestApp.runUntil(() -> body.getHtml() != null && Html.fromHtml(body.getHtml(), 0).toString().contains("高血压患者的饮食管理"));
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
