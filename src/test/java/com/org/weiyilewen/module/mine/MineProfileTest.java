/*
 * Robolectric tests of the mine tab and the screens it opens. MineTab wraps the tab's view, and
 * its tap returns the intent started, which builds the next activity. Several tests switch logins
 * mid-test: one doctor follows, likes, collects or sends a message, then another logs in to see
 * the result, and the stub server keeps that state between logins. Three helpers carry the longer
 * flows. likeOrNot taps a post's like icon and waits for the request it makes. likes reads the
 * rows of 点赞信息 and checks them against the tab's 获赞 count. followOnLogin logs in through the main
 * and welcome screens, following suggested colleagues.
 */
package com.org.weiyilewen.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.home.Screens;
import com.org.weiyilewen.module.home.community.CommunitySelectActivity;
import com.org.weiyilewen.module.home.detail.ArticleDetailActivity;
import com.org.weiyilewen.module.home.detail.BBSContentDetailActivity;
import com.org.weiyilewen.module.home.video.detail.TikTokActivity;
import com.org.weiyilewen.module.login.welcome.WelcomeActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.mine.create_center.MyCreateActivity;
import com.org.weiyilewen.module.mine.fans.FansActivity;
import com.org.weiyilewen.module.mine.follow.FollowActivity;
import com.org.weiyilewen.module.mine.follow.FollowUserFragment;
import com.org.weiyilewen.module.mine.info.DoctorQRActivity;
import com.org.weiyilewen.module.mine.info.InfoActivity;
import com.org.weiyilewen.module.mine.meaasge.MessageActivity;
import com.org.weiyilewen.module.mine.praise.PraiseActivity;
import com.org.weiyilewen.module.publish.PublishSelectActivity;
import com.org.weiyilewen.module.publish.bbs.PublishBBSActivity;
import com.org.weiyilewen.module.publish.bbs.PublishBBSTest;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.openArticle;
import static com.org.weiyilewen.module.home.Screens.openFromHome;
import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.module.home.Screens.seedPost;
import static com.org.weiyilewen.module.home.Screens.shows;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab shows the logged-in doctor's profile from the server, and its icons their words; a
 * certified doctor's QR icon (under its word too) opens the QR card, which shows the name and the code the server makes. An edited profile is saved
 * and shows when the profile is opened again; after her next login her chat lines carry the saved name
 * as a colleague reads them. Without the profile the tab offers no case-manager
 * entry (its tap reads the profile). 获赞 lists who liked which of her posts and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    @Test
    public void mineTabShowsTheProfileAndTheQrCard() throws Exception {
        TestApp.loginAs("13900000801", 2);
        // The profile's userId is the id that login stored under "user_id", so the tab reads it as
        // the logged-in doctor's.
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"realName\":\"李医生\",\"auditStatus\":2,\"fansCount\":12,\"title\":\"主治医师\",\"customHospitalName\":\"示例医院\"}");
        MineTab tab = new MineTab();
        TextView name = tab.view.findViewById(R.id.tv_user_name);
        // The profile loads asynchronously, so the name is awaited; the fans count is checked only
        // after it.
        TestApp.runUntil(() -> "李医生".equals(name.getText().toString()));
        TextView fans = tab.view.findViewById(R.id.tv_fen_num);
        assertEquals("12", fans.getText().toString());
        // The label 粉丝 must sit in the same parent as the count.
        assertNotNull("the count stands with 粉丝", ShownText.find((View) fans.getParent(), "粉丝"));
        for (String word : new String[]{"我的二维码", "扫一扫", "客服中心"}) assertNotNull(word, ShownText.find(tab.view, word)); // each icon says what it does

        View qrIcon = tab.view.findViewById(R.id.iv_qr_code);
        // The icon is as wide as its parent cell, so a tap anywhere in the cell lands on it.
        assertEquals("a finger on 我的二维码 lands on the icon", ((View) qrIcon.getParent()).getWidth(), qrIcon.getWidth());
        Intent card = tab.tap(R.id.iv_qr_code);
        assertEquals(DoctorQRActivity.class.getName(), card.getComponent().getClassName());
        DoctorQRActivity qr = Robolectric.buildActivity(DoctorQRActivity.class, card).setup().get();
        assertEquals("李医生", ((TextView) qr.findViewById(R.id.tv_user_name)).getText().toString());
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        // The code image loads asynchronously, so the test waits for a drawable before measuring
        // it.
        TestApp.runUntil(() -> code.getDrawable() != null);
        // The bitmap's width must equal the stub server's QR_SIZE, which ties the image to the
        // code the server made.
        assertEquals(ApiServer.QR_SIZE, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        assertNull("a code that loaded offers no 刷新二维码", ShownText.find(qr.getWindow().getDecorView(), "刷新二维码"));
    }

    /**
     * The tab's counts follow what users did: the people she followed (关注), another doctor's like of
     * her video (获赞, as 点赞信息 lists it), that doctor's follow (粉丝), whom 我的粉丝 lists, and what she
     * collected (收藏); he reads her as certified in his 我的关注.
     */
    @Test
    public void mineTabCountsFollowsLikesAndFans() throws Exception {
        // Auth info for the two doctors who log in below, told apart by phone; the first record's
        // hospital, department and title are what her follower's list shows at the end.
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"13900000811\",\"auditStatus\":2,\"realName\":\"陈医生\","
                + "\"customHospitalName\":\"协和医院\",\"departmentName\":\"心内科\",\"title\":\"主任医师\"}");
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"13900000812\",\"auditStatus\":2,\"realName\":\"王医生\"}");
        // Each colleague is seeded both as a doctor and in the follow recommendations, so the
        // welcome screen suggests both.
        for (String[] colleague : new String[][]{{"9081", "魏推荐"}, {"9082", "韩推荐"}}) {
            TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + colleague[0] + ",\"realName\":\"" + colleague[1] + "\"}");
            TestApp.server().seed(GlobalConstants.FOLLOW_RECOMMEND_LIST, "{\"userId\":" + colleague[0] + "}");
        }
        // She follows both suggested colleagues, which makes her 关注 count 2.
        followOnLogin("13900000811", "魏推荐", "韩推荐");
        long her = SPUtils.getInstance().getLong("user_id");
        // The video is published by her, starts with 3 likes and no comments; the later like turns
        // 3 into 4.
        TestApp.server().seed(GlobalConstants.GET_DETAIL, "{\"id\":8101,\"categoryId\":2,\"title\":\"房颤的随访\",\"content\":\"\","
                + "\"videoUrl\":\"http://127.0.0.1/v8101.mp4\",\"publisher\":" + her + ",\"publisherName\":\"陈医生\",\"praiseNum\":3,\"commentNum\":0}");
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "{\"id\":8101,\"title\":\"房颤的随访\",\"categoryId\":2}",
                "{\"userId\":" + her + ",\"realName\":\"陈医生\",\"userType\":2}");
        // She is put in the recommendations so that the second doctor is offered her when he logs
        // in.
        TestApp.server().seed(GlobalConstants.FOLLOW_RECOMMEND_LIST, "{\"userId\":" + her + "}");
        TikTokActivity own = Robolectric.buildActivity(TikTokActivity.class, openFromHome("房颤的随访")).setup().get();
        TestApp.runUntil(() -> shows(own, "收藏"));
        // Her collecting the video is the single item behind her 收藏 count of 1.
        Screens.tap(own, "收藏");
        TestApp.runUntil(() -> shows(own, "已收藏"));

        // The second doctor follows her, giving her one fan.
        followOnLogin("13900000812", "陈医生");
        TikTokActivity video = Robolectric.buildActivity(TikTokActivity.class, openFromHome("房颤的随访")).setup().get();
        TestApp.runUntil(() -> shows(video, "3"));
        // The shown like count is the tap target; a like makes it read 4.
        Screens.tap(video, "3");
        TestApp.runUntil(() -> shows(video, "4"));
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, new MineTab().tap(R.id.ll_follow)).setup().get();
        View users = null;
        // users stays null if no FollowUserFragment is attached, and the next line then fails.
        for (Fragment page : follows.getSupportFragmentManager().getFragments()) if (page instanceof FollowUserFragment) users = page.getView();
        View followed = Rows.withText(users.findViewById(R.id.rv_my), R.id.tv_name, "陈医生");
        // The follow row joins her seeded hospital, department and title with single spaces.
        assertEquals("协和医院 心内科 主任医师", ((TextView) followed.findViewById(R.id.tv_content)).getText().toString());

        TestApp.login("13900000811");
        MineTab tab = new MineTab();
        TestApp.runUntil(() -> "陈医生".equals(((TextView) tab.view.findViewById(R.id.tv_user_name)).getText().toString()));
        // Traced from above: 关注 2 (two colleagues), 获赞 1 (his like of her video), 粉丝 1 (his
        // follow) and 收藏 1 (her own collection of the video).
        assertEquals("2 1 1 1", ((TextView) tab.view.findViewById(R.id.tv_follow_num)).getText() + " " + ((TextView) tab.view.findViewById(R.id.tv_favor_num)).getText()
                + " " + ((TextView) tab.view.findViewById(R.id.tv_fen_num)).getText() + " " + ((TextView) tab.view.findViewById(R.id.tv_collect_num)).getText());
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, tab.tap(R.id.ll_fen)).setup().get();
        Rows.withText(fans.findViewById(R.id.rv_my), R.id.tv_name, "王医生");
    }

    /**
     * 获赞 opens 点赞信息, which lists who liked what of hers: two colleagues' likes of her article and
     * one's of her comment under it and of the 动态 she published, by its text; a like taken back leaves
     * it, and so does her own like. 获赞 counts the likes listed.
     */
    @Test
    public void likesListWhoLikedWhat() throws Exception {
        // Phone and name of three doctors; 陈医生 is the one whose likes are listed, and the other
        // two like her content.
        String[][] doctors = {{"13900000821", "陈医生"}, {"13900000822", "王医生"}, {"13900000823", "赵医生"}};
        for (String[] doctor : doctors) {
            TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"" + doctor[0] + "\",\"auditStatus\":2,\"realName\":\"" + doctor[1] + "\"}");
        }
        // Opens the publish chooser logged in as 陈医生.
        PublishSelectActivity select = PublishBBSTest.chooser("13900000821", ",\"realName\":\"陈医生\"");
        long her = SPUtils.getInstance().getLong("user_id");
        // The community is seeded as joined, so it can be picked when she publishes.
        TestApp.server().seed(GlobalConstants.BBS_RECOMMEND_LIST_URL, "{\"title\":\"心内科社区\",\"join\":true}");
        tap(select.findViewById(R.id.ll_publish_bbs)); // she publishes a 动态, which the backend then recommends on the home feed
        PublishBBSActivity publish = Robolectric.buildActivity(PublishBBSActivity.class, TestApp.nextStarted()).setup().get();
        tap(publish.findViewById(R.id.tv_add_bbs));
        CommunitySelectActivity communities = Robolectric.buildActivity(CommunitySelectActivity.class, TestApp.nextStarted()).setup().get();
        tap(Rows.withText(communities.findViewById(R.id.rv_community), R.id.tv_name, "心内科社区").findViewById(R.id.ll_item));
        ((EditText) publish.findViewById(R.id.et_content)).setText("查房后的一点体会");
        tap(publish.findViewById(R.id.tv_publish));
        TestApp.runUntil(publish::isFinishing);
        MyCreateActivity posts = Robolectric.buildActivity(MyCreateActivity.class, new MineTab().tap(R.id.ll_mine_bbs)).setup().get();
        tap(Rows.withText(posts.findViewById(R.id.rv_bbs), R.id.tv_bbs_tip, "心内科社区").findViewById(R.id.ll_item));
        long channel = seedChannel("推荐", "RECOMMEND");
        // The feed entry reuses the id her published 动态 got, so liking it from the home feed likes
        // her post.
        seedPost(channel, "RECOMMEND", "{\"id\":" + TestApp.nextStarted().getLongExtra("postId", -1) + ",\"content\":\"查房后的一点体会\",\"categoryId\":3}",
                "{\"userId\":" + her + ",\"realName\":\"陈医生\",\"userType\":2}");
        // The article's id comes from the stored seed; it links the feed entry and the comment
        // seeded next.
        long post = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_DETAIL, "{\"title\":\"房颤患者的抗凝\",\"categoryId\":1,\"auditStatus\":2,"
                + "\"content\":\"<p>正文</p>\",\"publisher\":" + her + ",\"praiseNum\":0}")).getLongValue("id");
        seedPost(channel, "RECOMMEND", "{\"id\":" + post + ",\"title\":\"房颤患者的抗凝\",\"categoryId\":1,\"displayStyle\":1}",
                "{\"userId\":" + her + ",\"realName\":\"陈医生\",\"userType\":2}");
        // Her own comment under the article, the one that 王医生 later likes.
        TestApp.server().seed(GlobalConstants.ADD_COMMENT, "{\"postId\":" + post + ",\"message\":\"欢迎讨论\",\"createUser\":" + her + ",\"praiseNum\":0}");
        // She likes her own article first; the expected lists leave it out.
        likeOrNot(openArticle("房颤患者的抗凝"), GlobalConstants.FAVOR); // her own like: not listed, not counted

        TestApp.login("13900000822"); // likes her 动态, her article and her comment
        likeOrNot(Robolectric.buildActivity(BBSContentDetailActivity.class, openFromHome("查房后的一点体会")).setup().get(), GlobalConstants.FAVOR);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the feed takes a tap a while after the last
        ArticleDetailActivity article = openArticle("房颤患者的抗凝");
        // The comment's like is in the comment row, as against the bar's icon that likeOrNot taps.
        tap(Rows.withText(article.findViewById(R.id.rv_comment), R.id.tv_content, "欢迎讨论").findViewById(R.id.ll_favor));
        // A comment like goes through PRAISE, not FAVOR, so the wait watches that call.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.PRAISE) != null);
        likeOrNot(article, GlobalConstants.FAVOR);
        TestApp.login("13900000823");
        likeOrNot(openArticle("房颤患者的抗凝"), GlobalConstants.FAVOR);

        TestApp.login("13900000821"); // newest first
        // Newest first: 赵医生's article like came last, then 王医生's article, comment and 动态 likes in
        // the reverse of the order he made them. No row ends with " no time", so each shows a
        // time.
        assertEquals(Arrays.asList("赵医生 赞了你的文章 房颤患者的抗凝", "王医生 赞了你的文章 房颤患者的抗凝", "王医生 赞了你的评论 欢迎讨论",
                "王医生 赞了你的动态 查房后的一点体会"), likes());

        TestApp.login("13900000823"); // takes the like back
        // FAVOR_CANCEL takes back 赵医生's like, so his row drops out and likes() also expects 获赞 to
        // read 3.
        likeOrNot(openArticle("房颤患者的抗凝"), GlobalConstants.FAVOR_CANCEL);
        TestApp.login("13900000821");
        assertEquals(Arrays.asList("王医生 赞了你的文章 房颤患者的抗凝", "王医生 赞了你的评论 欢迎讨论", "王医生 赞了你的动态 查房后的一点体会"), likes());
    }

    /** Taps 点赞 in the post's bar (a second after the last guarded tap, see OtherUtils.isFastClick) and waits for the call it makes. */
    private static void likeOrNot(Activity page, String call) throws InterruptedException {
        // Kept so the wait below ends only on a request newer than this one; the check compares
        // references, not contents.
        RecordedRequest earlier = TestApp.server().lastRequest(call);
        TestApp.settle();
        // A real one-second sleep: it moves the wall clock, not Robolectric's looper clock.
        Thread.sleep(1000);
        tap(page.findViewById(R.id.ll_comment).findViewById(R.id.iv_favor)); // the bar's, not a comment's
        TestApp.runUntil(() -> TestApp.server().lastRequest(call) != earlier);
        TestApp.settle();
    }

    /** 我的 → 获赞: the rows 点赞信息 shows, each who liked, what and the liked text (and "no time" if it says no time), as many as 获赞 counts. */
    private static List<String> likes() throws InterruptedException {
        MineTab tab = new MineTab();
        // The tab loads the profile asynchronously; the count read next would be stale before her
        // name shows.
        TestApp.runUntil(() -> "陈医生".contentEquals(((TextView) tab.view.findViewById(R.id.tv_user_name)).getText()));
        // Read before 点赞信息 opens, so the row count is checked against what the tab showed.
        CharSequence counted = ((TextView) tab.view.findViewById(R.id.tv_favor_num)).getText();
        PraiseActivity praise = Robolectric.buildActivity(PraiseActivity.class, tab.tap(R.id.ll_favor)).setup().get();
        RecyclerView list = praise.findViewById(R.id.rv_my);
        List<String> rows = new ArrayList<>();
        // Waits for the first row to bind before the loop reads the adapter's count.
        TestApp.runUntil(() -> list.findViewById(R.id.tv_name) != null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and idling binds the holder for position i, which
            // findViewHolderForAdapterPosition needs.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.tv_name) == null) continue; // the list's end
            // Each row becomes "name type content", with " no time" added when the time text is
            // empty, e.g. "王医生 赞了你的评论 欢迎讨论".
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_type)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_content)).getText() + (((TextView) row.findViewById(R.id.tv_time)).length() == 0 ? " no time" : ""));
        }
        // The rows read must match the 获赞 count, e.g. four rows and "4".
        assertEquals(String.valueOf(rows.size()), counted.toString());
        return rows;
    }

    /** Logs in as {@link TestApp#login} does, but follows these of the colleagues the main screen then suggests. */
    private static void followOnLogin(String mobile, String... names) throws InterruptedException {
        // Logging in from the main screen starts the welcome screen, whose intent is read next.
        ActivityController<MainActivity> main = TestApp.loginFromMain(mobile);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, TestApp.nextStarted()).setup();
        RecyclerView suggested = welcome.get().findViewById(R.id.rv_list);
        // Checks the box of each named suggestion found by its shown name.
        for (String name : names) tap(Rows.withText(suggested, R.id.tv_user_name, name).findViewById(R.id.checkbox));
        Thread.sleep(1000); // 关注 takes no tap within a second of the last guarded one (OtherUtils.isFastClick)
        tap(welcome.get().findViewById(R.id.iv_follow_all));
        // Returns from the welcome screen to the main one and leaves it, so the next step starts
        // anew.
        TestApp.leave(TestApp.toMain(main, welcome));
    }

    @Test
    public void editedProfileIsSaved() throws Exception {
        TestApp.login("13900000808");
        // The first login only provides a colleague's IM user id for the chat at the end.
        String colleague = TUILogin.getLoginUser();
        TestApp.loginAs("13900000809", 2);
        // The profile seed uses the id stored for the second login, with nickName 小李 and
        // instruction 心内科.
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"nickName\":\"小李\",\"instruction\":\"心内科\"}");
        Intent intent = new MineTab().tap(R.id.ll_user_info);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        EditText nick = info.findViewById(R.id.et_nike_name);
        // The nickname loads asynchronously into the field.
        TestApp.runUntil(() -> "小李".equals(nick.getText().toString()));
        assertNotNull("昵称 stands by its field", ShownText.find((View) nick.getParent(), "昵称"));

        nick.setText("李大夫");
        tap(info.findViewById(R.id.btn_info_save));
        TestApp.runUntil(info::isFinishing);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.UPDATE_INFO).getBody().readUtf8());
        assertEquals("李大夫", sent.getString("nickName"));
        // The unchanged instruction is sent along with the new nickname.
        assertEquals("心内科", sent.getString("instruction"));

        // A second InfoActivity from the same intent must load the saved nickname from the server.
        EditText again = Robolectric.buildActivity(InfoActivity.class, intent).setup().get().findViewById(R.id.et_nike_name);
        TestApp.runUntil(() -> "李大夫".equals(again.getText().toString()));

        TestApp.login("13900000809"); // a later login: a line to a colleague
        // The colleague's contact is seeded with the IM id captured at the start, so the chat goes
        // to that user.
        TestApp.server().seed(GlobalConstants.GET_CONTACT, "{\"userId\":\"" + colleague + "\",\"realName\":\"赵医生\",\"userType\":2}");
        Chats.tap(Chats.profile(Chats.contacts(Chats.start()), "赵医生"), "发消息");
        View send = TestViews.withText(Chats.next(TUIC2CChatActivity.class).getWindow().getDecorView(), "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("明天见"); // the input beside 发送
        tap(send);
        TestApp.login("13900000808"); // the colleague opens it from the bell
        tap(Chats.start().findViewById(R.id.rl_ring));
        ViewPager2 pager = Chats.next(MessageActivity.class).findViewById(R.id.converstion_viewpager);
        // The conversation arrives asynchronously on the colleague's messages screen.
        TestApp.runUntil(() -> TestViews.withText(pager, "明天见") != null);
        tap((View) TestViews.withText(pager, "明天见").getParent());
        View line = ShownText.row(Chats.next(TUIC2CChatActivity.class).getWindow().getDecorView(), "明天见");
        // The line's row must show the saved nickname 李大夫 as the sender.
        assertNotNull(ShownText.find(line, "李大夫"));
    }

    @Test
    public void noCaseManagerEntryWithoutTheProfile() throws Exception {
        TestApp.login("13900000810");
        // The profile request fails with 500, so the tab has no profile.
        TestApp.server().failNext(GlobalConstants.GET_DOCTOR_INFO, 500, "服务器开小差了");
        MineTab tab = new MineTab();
        TestApp.settle();
        // isShown is false when the view or any ancestor is hidden, so the entry must not be
        // visible anywhere.
        assertFalse(tab.view.findViewById(R.id.iv_cm_open).isShown());
    }

    @Test
    public void anAssistantWithoutTheProfileSharesNoInvitation() throws Exception {
        TestApp.loginAs("13900000811", 6);
        for (int i = 0; i < 5; i++) { // the tab asks for it more than once
            // Five failures are armed, so the tab's repeated requests for the assistant's info
            // keep failing.
            TestApp.server().failNext(GlobalConstants.GET_MA_INFO, 500, "服务器开小差了");
        }
        MineTab tab = new MineTab();
        TestApp.settle();
        tap(tab.view.findViewById(R.id.ll_share_ma));
        // Tapping share without the profile shows this toast instead of an invitation.
        assertEquals("用户信息异常，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
