package com.org.weiyilewen.module.home.detail;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.openFromHome;
import static com.org.weiyilewen.module.home.Screens.openPostFromHome;
import static com.org.weiyilewen.module.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A community post of another user, approved, shows its text, author and community, and no
 * review status; its 点赞 takes a like to the server; a comment written under it reaches
 * the server with the post's id and then shows in the list under the writer's name, with the count
 * raised; another user reads it counted, and her like of it is counted on it, and her reply to it under it, not as a comment of its own;
 * deleted with the replies down its thread (the writer's answer to hers too), none counts.
 */
@RunWith(RobolectricTestRunner.class)
public class BBSContentDiscussTest {

    @Test
    public void aCommentOnAPostShowsUnderIt() throws Exception {
        TestApp.login("13900001001");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id") + ",\"realName\":\"李医生\"}");
        long postId = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_DETAIL,
                "{\"content\":\"术后第一天可以下床吗？\",\"publisher\":99,\"publisherName\":\"王医生\",\"communityId\":5,"
                        + "\"communityName\":\"心内科社区\",\"auditStatus\":2,\"commentNum\":0,\"categoryId\":3}")).getLongValue("id");
        BBSContentDetailActivity detail = Robolectric.buildActivity(BBSContentDetailActivity.class,
                openPostFromHome(postId, "术后第一天可以下床吗？")).setup().get();
        TextView text = detail.findViewById(R.id.tv_label_title);
        TestApp.runUntil(() -> "王医生".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        assertEquals("术后第一天可以下床吗？", text.getText().toString());
        assertEquals("心内科社区", ((TextView) detail.findViewById(R.id.tv_bbs_tip)).getText().toString());
        assertNull("another user's approved post is not under review", ShownText.find(detail.getWindow().getDecorView(), "审核中"));

        Rect word = new Rect(), button = new Rect(); // 点赞 lies on the like button, which a finger on it taps
        assertTrue(text(detail, "点赞").getGlobalVisibleRect(word) && detail.findViewById(R.id.iv_favor).getGlobalVisibleRect(button) && button.contains(word));
        tap(detail.findViewById(R.id.iv_favor));
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.FAVOR) != null);
        assertEquals("{\"praisePostId\":" + postId + "}", TestApp.server().lastRequest(GlobalConstants.FAVOR).getBody().readUtf8());

        tap(detail.findViewById(R.id.tv_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message)).setText("可以，先坐起适应");
        tap(dialog.findViewById(R.id.tv_send));
        View first = comment(detail);
        assertEquals("可以，先坐起适应", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("李医生", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.ADD_COMMENT).getBody().clone().readUtf8());
        assertEquals(postId, sent.getLongValue("postId"));
        assertEquals("评论区(1)", ((TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());

        TestApp.login("13900001002"); // another user reads the comment counted, and likes it
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id") + ",\"realName\":\"张医生\"}");
        BBSContentDetailActivity hers = Robolectric.buildActivity(BBSContentDetailActivity.class, openFromHome("术后第一天可以下床吗？")).setup().get();
        TestApp.runUntil(() -> "评论区(1)".contentEquals(((TextView) hers.findViewById(R.id.tv_comment_num)).getText()));
        tap(comment(hers).findViewById(R.id.ll_favor));
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.PRAISE) != null);
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the feed takes a tap a while after the last
        BBSContentDetailActivity again = Robolectric.buildActivity(BBSContentDetailActivity.class, openFromHome("术后第一天可以下床吗？")).setup().get();
        assertEquals("1", ((TextView) comment(again).findViewById(R.id.tv_favor_num)).getText().toString());

        tap(comment(again).findViewById(R.id.rl_root)); // she replies; the writer then deletes her comment, which takes the reply
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_message)).setText("谢谢");
        tap(reply.findViewById(R.id.tv_send));
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.ADD_REPLY) != null);
        TestApp.login("13900001001");
        BBSContentDetailActivity writer = Robolectric.buildActivity(BBSContentDetailActivity.class, openFromHome("术后第一天可以下床吗？")).setup().get();
        TestApp.runUntil(() -> "评论区(2)".contentEquals(((TextView) writer.findViewById(R.id.tv_comment_num)).getText()));
        RecyclerView list = writer.findViewById(R.id.rv_comment); // her reply is no row of its own, but under the comment it answers
        View answered = comment(writer);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertNull(ShownText.find(list, "谢谢"));
        assertEquals("展开1条回复", ((TextView) answered.findViewById(R.id.tv_open)).getText().toString());
        tap(answered.findViewById(R.id.tv_open));
        TestApp.runUntil(() -> ShownText.find(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_reply), "张医生 ▸ 李医生") != null);
        RecyclerView replies = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_reply);
        RecordedRequest hersSent = TestApp.server().lastRequest(GlobalConstants.ADD_REPLY);
        tap(replies.getChildAt(0).findViewById(R.id.rl_root)); // the writer answers her reply
        Dialog answer = ShadowDialog.getLatestDialog();
        ((EditText) answer.findViewById(R.id.et_message)).setText("不客气");
        tap(answer.findViewById(R.id.tv_send));
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.ADD_REPLY) != hersSent);
        TestApp.settle();
        assertTrue(comment(writer).isShown() && comment(writer).performLongClick());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.DELETE_COMMENT) != null);
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BBSContentDetailActivity after = Robolectric.buildActivity(BBSContentDetailActivity.class, openFromHome("术后第一天可以下床吗？")).setup().get();
        TestApp.runUntil(() -> ((TextView) after.findViewById(R.id.tv_comment_num)).getText().length() > 0);
        assertEquals("评论区(0)", ((TextView) after.findViewById(R.id.tv_comment_num)).getText().toString());
    }

    /** The first comment's row under the post, once the list shows it, scrolled to as a user does. */
    private static View comment(BBSContentDetailActivity detail) throws InterruptedException {
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        TestApp.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            comments.scrollToPosition(1); // below the post's header, as a user scrolls to it
            return comments.findViewHolderForAdapterPosition(1) != null;
        });
        return comments.findViewHolderForAdapterPosition(1).itemView;
    }
}
