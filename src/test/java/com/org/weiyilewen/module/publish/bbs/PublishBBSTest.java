/*
 * Exercises publishing a post as a certified doctor. chooser seeds an approved certification and a
 * sufficient doctor profile, logs in, taps the main screen's publish button and builds the chooser
 * from the started Intent. next reads each started Intent from the application's shadow, so it
 * serves screens started by any activity. The first test renames the user, seeds a community and a
 * topic, and picks both through their screens. It then publishes, checks the posted JSON and the
 * post's page, and logs in as another account to open the post from home and see the saved name.
 * The other tests cover a failed second topic page recovered by a retry, and a certification held
 * only by the backend being enough to reach the chooser.
 */
package com.org.weiyilewen.module.publish.bbs;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.home.Screens;
import com.org.weiyilewen.module.home.community.CommunitySelectActivity;
import com.org.weiyilewen.module.home.detail.BBSContentDetailActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.create_center.MyCreateActivity;
import com.org.weiyilewen.module.mine.info.InfoActivity;
import com.org.weiyilewen.module.publish.PublishReSelectTopicActivity;
import com.org.weiyilewen.module.publish.PublishSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A certified doctor taps publish, picks "post", its community and its topic, writes it and
 * publishes: the post reaches the server with its type, community, topic and text, and its page (Mine, my
 * posts) shows when it was posted, with its topic and community; another doctor opening it from her feed
 * reads it under the name the publisher saved in 编辑资料.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishBBSTest {

    @Test
    public void aPostWithCommunityAndTopicReachesTheServer() throws Exception {
        PublishSelectActivity select = chooser("13900001601", "");
        // The profile name is saved before publishing so the second account can later see it on
        // the post; the info screen finishing marks that the save completed.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, new MineTab().tap(R.id.ll_user_info)).setup().get();
        TestApp.settle();
        ((EditText) info.findViewById(R.id.et_nike_name)).setText("王医生");
        tap(info.findViewById(R.id.btn_info_save));
        TestApp.runUntil(info::isFinishing);
        // Both seeds answer with their stored rows and generated ids, read as longs so they can be
        // compared with the ids in the posted body.
        long community = JSON.parseObject(TestApp.server().seed(GlobalConstants.BBS_RECOMMEND_LIST_URL, "{\"title\":\"康复交流社区\",\"join\":true}")).getLongValue("id");
        long topic = JSON.parseObject(TestApp.server().seed(GlobalConstants.SELECT_TOPIC_LIST,
                "{\"title\":\"术后居家康复\",\"articleCount\":0,\"articleViewNum\":0}")).getLongValue("id");
        tap(select.findViewById(R.id.ll_publish_bbs));
        PublishBBSActivity publish = Robolectric.buildActivity(PublishBBSActivity.class, next()).setup().get();

        tap(publish.findViewById(R.id.tv_add_bbs));
        CommunitySelectActivity communities = Robolectric.buildActivity(CommunitySelectActivity.class, next()).setup().get();
        tap(Rows.withText(communities.findViewById(R.id.rv_community), R.id.tv_name, "康复交流社区").findViewById(R.id.ll_item));
        // Picking a community updates the publish screen through the main looper; idling lets its
        // label change before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("康复交流社区", ((TextView) publish.findViewById(R.id.tv_add_bbs)).getText().toString());

        tap(publish.findViewById(R.id.ll_topic));
        // Topic picking is a start-for-result flow, so the request is kept to hand the result back
        // by hand.
        ShadowActivity.IntentForResult forTopic = shadowOf(publish).getNextStartedActivityForResult();
        PublishReSelectTopicActivity topics = Robolectric.buildActivity(PublishReSelectTopicActivity.class, forTopic.intent).setup().get();
        tap(Rows.withText(topics.findViewById(R.id.rv_topic), R.id.tv_topic, "术后居家康复"));
        tap(topics.findViewById(R.id.tv_publish));
        // Activities built separately by Robolectric do not pass results to each other, so the
        // topic screen's result code and Intent are delivered here explicitly.
        shadowOf(publish).receiveResult(forTopic.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("术后居家康复", ((TextView) publish.findViewById(R.id.tv_topic)).getText().toString());

        ((EditText) publish.findViewById(R.id.et_content)).setText("术后第三天的康复训练");
        tap(publish.findViewById(R.id.tv_publish));
        TestApp.runUntil(publish::isFinishing);
        // The recorded body is cloned before reading, because readUtf8 consumes the buffer it
        // reads.
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.COMMIT_BBS).getBody().clone().readUtf8());
        assertEquals(3, sent.getIntValue("categoryId"));
        // The seeded ids are longs while the body is read as strings, so they are converted before
        // comparing.
        assertEquals(String.valueOf(community), sent.getString("communityId"));
        assertEquals(String.valueOf(topic), sent.getString("topicTagId"));
        assertEquals("术后第三天的康复训练", sent.getString("content"));

        MyCreateActivity mine = Robolectric.buildActivity(MyCreateActivity.class, new MineTab().tap(R.id.ll_mine_bbs)).setup().get();
        // My posts are matched by their community tip text, the only seeded field shown in that
        // row.
        tap(Rows.withText(mine.findViewById(R.id.rv_bbs), R.id.tv_bbs_tip, "康复交流社区").findViewById(R.id.ll_item));
        BBSContentDetailActivity detail = Robolectric.buildActivity(BBSContentDetailActivity.class, next()).setup().get();
        TextView time = detail.findViewById(R.id.tv_reviewing_time);
        TestApp.runUntil(() -> time.length() > 0);
        // The actual text is passed as the failure message, so a mismatch shows what the screen
        // displayed.
        assertTrue(time.getText().toString(), time.getText().toString().matches("发布于 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("#术后居家康复# 术后第三天的康复训练", ((TextView) detail.findViewById(R.id.tv_label_title)).getText().toString());
        assertEquals("康复交流社区", ((TextView) detail.findViewById(R.id.tv_bbs_tip)).getText().toString());

        // Logging in as a second account switches the session; the post id comes from the detail
        // Intent, with -1 if it is missing.
        TestApp.login("13900001603");
        BBSContentDetailActivity hers = Robolectric.buildActivity(BBSContentDetailActivity.class,
                Screens.openPostFromHome(detail.getIntent().getLongExtra("postId", -1), "术后第三天的康复训练")).setup().get();
        TestApp.runUntil(() -> ((TextView) hers.findViewById(R.id.tv_label_title)).length() > 0);
        // The name shown is the one saved in the profile form.
        assertEquals("王医生", ((TextView) hers.findViewById(R.id.tv_name)).getText().toString());
    }

    /** Topics that run to a second page: when that page fails to load, the retry under the list shows it. */
    @Test
    public void aTopicPageThatFailedShowsOnRetry() throws Exception {
        // An empty profile string adds no fields to the seeded doctor info.
        PublishSelectActivity select = chooser("13900001604", "");
        // Eleven topics make the list run past its first page; the final check waits for all 11 to
        // be in the adapter.
        for (int i = 1; i <= 11; i++) {
            TestApp.server().seed(GlobalConstants.SELECT_TOPIC_LIST, "{\"title\":\"话题" + i + "\",\"articleCount\":0,\"articleViewNum\":0}");
        }
        tap(select.findViewById(R.id.ll_publish_bbs));
        PublishBBSActivity publish = Robolectric.buildActivity(PublishBBSActivity.class, next()).setup().get();
        tap(publish.findViewById(R.id.ll_topic));
        PublishReSelectTopicActivity topics = Robolectric.buildActivity(PublishReSelectTopicActivity.class,
                shadowOf(publish).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rows = topics.findViewById(R.id.rv_topic);
        // Settling first lets the first page load succeed, so the failure queued next falls on the
        // second page's request.
        TestApp.settle();
        TestApp.server().failNext(GlobalConstants.SELECT_TOPIC_LIST, 500, "服务繁忙");
        // Each round drags the list up and advances a second of looper time for the load-more
        // footer; the loop ends once the fail view shows.
        TestApp.runUntil(() -> { // the user scrolls the list to its end
            Ui.dragUp(rows);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View failed = rows.findViewById(R.id.load_more_load_fail_view);
            return failed != null && failed.isShown();
        });
        View retry = rows.findViewById(R.id.load_more_load_fail_view);
        while (!retry.isClickable()) retry = (View) retry.getParent(); // the footer row takes the tap
        // The retry asks for the second page again, and the test expects the adapter to end up
        // holding all 11 topics.
        tap(retry);
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 11);
    }

    /**
     * A doctor whose certification the backend approved, with all the form asks for, taps publish: the
     * chooser opens (on the doctor record that the certification gives the account).
     */
    @Test
    public void aDoctorCertifiedByTheBackendCanPublish() throws Exception {
        // Only the full certification record is seeded here, with no doctor info, and the test
        // checks that the chooser still opens.
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{phone:'13900001602',auditStatus:2,realName:'王医生',identityId:'11010519491231002X',"
                + "fileIdentityFront:'front.png',fileIdentityBack:'back.png',departmentId:3,titleId:31,certificateId:'110440000123',fileDocQuality:'licence.png'}");
        TestApp.login("13900001602");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.fab));
        // The chooser starts asynchronously; peek leaves the Intent in place so next can take it.
        TestApp.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PublishSelectActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * A certified doctor (the backend holds the approved certification and the profile, with these
     * further fields) logs in, opens the app and taps publish: the chooser that opens.
     */
    public static PublishSelectActivity chooser(String phone, String profile) throws Exception {
        // The certification is seeded before login and the doctor info after it, since the doctor
        // info needs the user id that the login stores.
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"" + phone + "\",\"auditStatus\":2}");
        TestApp.login(phone);
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"userType\":2,\"auditStatus\":2,\"infoSufficient\":true" + profile + "}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.fab));
        TestApp.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        PublishSelectActivity select = Robolectric.buildActivity(PublishSelectActivity.class, next()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the choices slide in
        return select;
    }

    /**
     * Takes the next started Intent from the application's shadow, so starts from any activity are
     * seen. Each call consumes that Intent, and the assertion fails the test at once when nothing
     * started, rather than through a later null dereference.
     */
    static Intent next() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next != null);
        return next;
    }
}
