/*
 * Robolectric tests that drive the "my creations" screens end to end against the server reached
 * through TestApp.server(). Each test logs in, seeds records into a server list, and builds each
 * screen from the intent the previous tap started. It then checks views and the body of the
 * request the server last recorded. The order of steps is fixed: a tap queues an intent, and
 * next() must pop it before the next activity can be built. The later tests check that a news post
 * with no cover is listed and that the lives tab lists only lives after the screen turns.
 */
package com.org.weiyilewen.module.mine.create_center;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.home.detail.BBSContentDetailActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.publish.bbs.PublishBBSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine → my posts shows a rejected post as rejected; its page shows why, and "edit" opens it in
 * the editor, from where the corrected post goes back to the server under its own id; my posts then
 * show it, no longer rejected, and its page says it is under review (审核中).
 */
@RunWith(RobolectricTestRunner.class)
public class FixRejectedPostTest {

    @Test
    public void aRejectedPostIsEditedAndSentAgain() throws Exception {
        // Log in first, because the seed below reads user_id from SPUtils; that makes the seeded
        // post the logged-in user's own.
        TestApp.loginAs("13900001701", 2);
        // seed answers with the stored record as JSON, and its "id" is kept so the edit request
        // can be checked against it. The record carries a reject reason and a publish time that
        // the detail pages show later.
        long postId = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_PASS_LIST, "{\"categoryId\":3,\"content\":\"包治百病\","
                + "\"publisher\":" + SPUtils.getInstance().getLong("user_id") + ",\"auditStatus\":3,\"releaseTimePeriod\":\"2026-12-01 09:30\",\"rejectReasonList\":[\"夸大疗效\"],"
                + "\"communityId\":5,\"communityName\":\"心内科社区\",\"commentNum\":0}")).getLongValue("id");
        // MineTab.tap gives the intent that the tab's entry starts, and setup() takes the activity
        // through create, start and resume.
        MyCreateActivity mine = Robolectric.buildActivity(MyCreateActivity.class, new MineTab().tap(R.id.ll_mine_bbs)).setup().get();
        // Rows.withText finds the list row whose title view shows this content. On a rejected
        // post, that row's tv_revoke label must be visible.
        View post = Rows.withText(mine.findViewById(R.id.rv_bbs), R.id.tv_label_title, "包治百病");
        assertEquals(View.VISIBLE, post.findViewById(R.id.tv_revoke).getVisibility());

        tap(post.findViewById(R.id.ll_item));
        // Tapping the row only queued an intent, so next() pops it to build the detail page.
        BBSContentDetailActivity detail = Robolectric.buildActivity(BBSContentDetailActivity.class, next()).setup().get();
        TextView reason = detail.findViewById(R.id.tv_revoke_reason);
        // The reject reason arrives after a load, so the test waits for non-empty text before
        // checking the status block and the reason.
        TestApp.runUntil(() -> reason.length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_status_revoke).getVisibility());
        assertTrue(reason.getText().toString().contains("夸大疗效"));
        // iv_close opens a dialog whose recycleView lists actions; the row titled 编辑 is then
        // tapped.
        tap(detail.findViewById(R.id.iv_close));
        tap(Rows.withText(ShadowDialog.getLatestDialog().findViewById(R.id.recycleView), R.id.tv_item_title, "编辑")
                .findViewById(R.id.tv_item_title));

        // The editor is told through the "whereCome" extra that it is editing an existing post
        // rather than writing a new one.
        Intent edit = next();
        assertEquals("bbs_edit", edit.getStringExtra("whereCome"));
        PublishBBSActivity editor = Robolectric.buildActivity(PublishBBSActivity.class, edit).setup().get();
        EditText content = editor.findViewById(R.id.et_content);
        // The editor fills the content field from the post after a load, so the test waits until
        // the old text is there before replacing it.
        TestApp.runUntil(() -> "包治百病".contentEquals(content.getText()));
        assertEquals("心内科社区", ((TextView) editor.findViewById(R.id.tv_add_bbs)).getText().toString());
        content.setText("规范用药，遵医嘱");
        tap(editor.findViewById(R.id.tv_publish));
        // The editor finishes once publishing is done, so waiting for isFinishing makes sure the
        // edit request has been recorded before it is read.
        TestApp.runUntil(editor::isFinishing);
        // The recorded body is cloned before it is read, so reading it leaves the recorded
        // request's own buffer whole.
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.EDIT_BBS).getBody().clone().readUtf8());
        assertEquals(postId, sent.getLongValue("id"));
        assertEquals("规范用药，遵医嘱", sent.getString("content"));
        assertEquals("", sent.getString("topicTagId")); // no topic

        // A fresh MyCreateActivity reloads the list from the server, so the row reflects the post
        // as it was edited.
        MyCreateActivity again = Robolectric.buildActivity(MyCreateActivity.class, new MineTab().tap(R.id.ll_mine_bbs)).setup().get();
        View resent = Rows.withText(again.findViewById(R.id.rv_bbs), R.id.tv_label_title, "规范用药，遵医嘱");
        assertEquals(View.GONE, resent.findViewById(R.id.tv_revoke).getVisibility());
        tap(resent.findViewById(R.id.ll_item));
        // On the new detail page, the "reviewing" status block is found and then waited on until
        // it is shown.
        View review = Robolectric.buildActivity(BBSContentDetailActivity.class, next()).setup().get().findViewById(R.id.rl_status_reviewing);
        TestApp.runUntil(review::isShown);
        assertNotNull(ShownText.find(review, "审核中"));
        // The time comes from the seeded releaseTimePeriod, prefixed with 发布于.
        assertNotNull(ShownText.find(review, "发布于 2026-12-01 09:30"));
    }

    /** A post's pictures go back, when it is edited, in the order they were posted in. */
    @Test
    public void anEditedPostKeepsItsPictureOrder() throws Exception {
        TestApp.loginAs("13900001703", 2);
        // The cover holds three names separated by commas, in the order a, b, c.
        TestApp.server().seed(GlobalConstants.GET_PASS_LIST, "{\"categoryId\":3,\"content\":\"三张图\",\"cover\":\"a.png,b.png,c.png\","
                + "\"publisher\":" + SPUtils.getInstance().getLong("user_id") + ",\"auditStatus\":3,\"rejectReasonList\":[\"图片不清\"],"
                + "\"communityId\":5,\"communityName\":\"心内科社区\",\"commentNum\":0}");
        MyCreateActivity mine = Robolectric.buildActivity(MyCreateActivity.class, new MineTab().tap(R.id.ll_mine_bbs)).setup().get();
        tap(Rows.withText(mine.findViewById(R.id.rv_bbs), R.id.tv_label_title, "三张图").findViewById(R.id.ll_item));
        BBSContentDetailActivity detail = Robolectric.buildActivity(BBSContentDetailActivity.class, next()).setup().get();
        TestApp.runUntil(() -> ((TextView) detail.findViewById(R.id.tv_revoke_reason)).length() > 0);
        tap(detail.findViewById(R.id.iv_close));
        tap(Rows.withText(ShadowDialog.getLatestDialog().findViewById(R.id.recycleView), R.id.tv_item_title, "编辑")
                .findViewById(R.id.tv_item_title));
        PublishBBSActivity editor = Robolectric.buildActivity(PublishBBSActivity.class, next()).setup().get();
        TestApp.runUntil(() -> "三张图".contentEquals(((EditText) editor.findViewById(R.id.et_content)).getText()));
        // Publishing without touching the pictures must send the cover back unchanged.
        tap(editor.findViewById(R.id.tv_publish));
        TestApp.runUntil(editor::isFinishing);
        // The cover string is compared exactly, so any change of order or separator fails the
        // test.
        assertEquals("a.png,b.png,c.png", JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.EDIT_BBS)
                .getBody().clone().readUtf8()).getString("cover"));
    }

    @Test
    public void aThreeImageNewsWithoutCoverIsListed() throws Exception {
        TestApp.loginAs("13900001702", 2);
        // The seeded news sets displayStyle 3 and has no cover field at all.
        TestApp.server().seed(GlobalConstants.GET_PASS_LIST, "{\"categoryId\":1,\"title\":\"三图资讯\",\"displayStyle\":3,"
                + "\"publisher\":" + SPUtils.getInstance().getLong("user_id") + ",\"auditStatus\":2,\"releaseTimePeriod\":\"2026-12-01 09:30\"}");
        MyCreateActivity mine = Robolectric.buildActivity(MyCreateActivity.class, new MineTab().tap(R.id.ll_mine_news)).setup().get();
        // settle() lets the fragment's list load before the fragments are searched.
        TestApp.settle();
        RecyclerView list = null;
        // The list is taken from the MyNewsFragment among the activity's fragments. If there is
        // none, list stays null when it is passed to Rows.withText.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyNewsFragment) list = f.getView().findViewById(R.id.rv_my);
        }
        assertNotNull(Rows.withText(list, "三图资讯"));
    }

    /** After the screen turns, 我的直播 still lists my lives, not my videos. */
    @Test
    public void afterTheScreenTurnsMyLivesTabListsMyLives() throws Exception {
        TestApp.loginAs("13900001704", 2);
        long me = SPUtils.getInstance().getLong("user_id");
        // A category 4 live and a category 2 video are both seeded, so a list holding one item
        // shows that only one kind is listed.
        TestApp.server().seed(GlobalConstants.GET_PASS_LIST, "{\"categoryId\":4,\"title\":\"心衰查房直播\",\"publisher\":" + me + ",\"auditStatus\":2}");
        TestApp.server().seed(GlobalConstants.GET_PASS_LIST, "{\"categoryId\":2,\"title\":\"术后康复训练\",\"publisher\":" + me + ",\"auditStatus\":2}");
        // recreate() rebuilds the activity as a screen rotation would, after setup() has already
        // run.
        MyCreateActivity mine = Robolectric.buildActivity(MyCreateActivity.class, new MineTab().tap(R.id.ll_mine_live)).setup().recreate().get();

        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            // Several MyVideoFragment pages can exist, so the user-visible hint picks the page
            // that is actually shown.
            if (f instanceof MyVideoFragment && f.getUserVisibleHint()) {
                RecyclerView list = f.getView().findViewById(R.id.rv_my);
                Rows.withText(list, R.id.tv_title, "心衰查房直播");
                // The list must hold exactly the live; a count of 2 would mean the video was
                // listed too.
                assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
                return;
            }
        }
        // Reached only when no visible MyVideoFragment was found among the fragments.
        throw new AssertionError("the 直播 tab is not shown");
    }

    /**
     * Pops the next activity intent that Robolectric's application shadow recorded; each call
     * takes one intent off that queue.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
