/*
 * Robolectric tests of the follow and fan lists and of the home's 关注 channel. Each test logs in,
 * seeds server lists (follows, fans, doctor info, channels, posts, recommended doctors), and opens
 * screens from the intents that taps produce. They check row texts, adapter sizes, follow icons
 * and the paths of the last follow or unfollow requests. icon() reads a follow button's state as
 * the resource id of its drawable, and followChannel() opens the home's 关注 tab and returns the
 * FollowFragment's view. The cross-screen tests keep a reference to a row view from one screen,
 * change the follow state on another screen, and then check that the kept row still shows the
 * expected icon.
 */
package com.org.weiyilewen.module.mine.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.home.Screens;
import com.org.weiyilewen.module.home.follow.FollowFragment;
import com.org.weiyilewen.module.home.follow.RecommentFollowActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.fans.FansActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.TestViews.page;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.openFromHome;
import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.module.home.Screens.seedPost;
import static com.org.weiyilewen.module.home.Screens.shows;
import static com.org.weiyilewen.module.home.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine → my follows lists the users I follow; unfollowing one reaches the server with their id
 * and the row's button turns back to "follow"; my fans are another list. The home's 关注 channel
 * unfollows from a post's 关注/取关 and follows a suggested doctor from its 关注.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListTest {

    /**
     * Unfollowing from my follows must send the user's id to the server and turn the row's icon
     * back to the follow icon.
     */
    @Test
    public void unfollowingFromMyFollowsReachesTheServerAndTheRowShowsFollow() throws Exception {
        TestApp.login("13900001101");
        // The row is seeded with isFollow true, so it starts with the selected icon.
        TestApp.server().seed(GlobalConstants.GET_MINE_FOLLOWLIST_V3, "{\"userId\":77011,\"realName\":\"李明远\",\"userType\":2,"
                + "\"auditStatus\":2,\"customHospitalName\":\"协和医院\",\"departmentName\":\"心内科\",\"title\":\"主任医师\",\"isFollow\":true}");
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, new MineTab().tap(R.id.ll_follow)).setup().get();
        // page() finds the FollowUserFragment's view inside FollowActivity, and rv_my is that
        // fragment's list.
        RecyclerView rows = page(follows, FollowUserFragment.class).findViewById(R.id.rv_my);
        View row = Rows.withText(rows, R.id.tv_name, "李明远");
        assertEquals(R.mipmap.icon_follow_select, icon(row));

        tap(row.findViewById(R.id.iv_follow));
        // The icon changes only after the unfollow answer comes back, so the test waits for it
        // before reading the request.
        TestApp.runUntil(() -> icon(row) == R.mipmap.btn_follow_home);
        // The unfollow request carries the user id in its path, which here is 77011.
        assertTrue(TestApp.server().lastRequest(GlobalConstants.FOLLOW_CANCEL_2).getPath().endsWith("/unfollow/77011"));
    }

    /** A next page of my follows that fails to load comes in when the list's end is tapped to retry. */
    @Test
    public void aFailedNextPageOfMyFollowsLoadsOnRetry() throws Exception {
        TestApp.login("13900001106");
        // Twelve follows are seeded, 77061 through 77072. The first page fills with 10, so 2 are
        // left for the next page.
        for (int user = 77061; user <= 77072; user++) {
            TestApp.server().seed(GlobalConstants.GET_MINE_FOLLOWLIST_V3, "{\"userId\":" + user + ",\"realName\":\"医生" + user + "\",\"userType\":2,\"isFollow\":true}");
        }
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, new MineTab().tap(R.id.ll_follow)).setup().get();
        RecyclerView rows = page(follows, FollowUserFragment.class).findViewById(R.id.rv_my);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        TestApp.runUntil(() -> list.getData().size() == 10);
        // failNext makes the next request to the follow list fail with a 500 status, so the
        // next-page load fails.
        TestApp.server().failNext(GlobalConstants.GET_MINE_FOLLOWLIST_V3, 500, "服务繁忙");
        rows.scrollToPosition(list.getItemCount() - 1); // the list's end, where the next page fails
        TestApp.settle();
        // Past the 10 data rows, the last adapter position is the list's end view, and tapping it
        // retries the failed page.
        tap(rows.findViewHolderForAdapterPosition(list.getItemCount() - 1).itemView);
        TestApp.settle();
        // After the retry, the list holds the first page of 10 plus the 2 that remained, 12 in
        // all.
        assertEquals(12, list.getData().size());
    }

    /** My follows and my fans are two lists: each shows its own people only. */
    @Test
    public void myFollowsAndMyFansShowTheirOwnPeople() throws Exception {
        TestApp.login("13900001102");
        // One person is seeded into follows and a different person into fans, so each list holding
        // only its own person shows the two lists are not mixed.
        TestApp.server().seed(GlobalConstants.GET_MINE_FOLLOWLIST_V3, "{\"userId\":77021,\"realName\":\"周关注\",\"userType\":2,\"isFollow\":true}");
        TestApp.server().seed(GlobalConstants.GET_MINE_FANSLIST_V3, "{\"userId\":77022,\"realName\":\"吴粉丝\",\"userType\":2}");
        // One MineTab serves both entries, ll_follow for follows and ll_fen for fans.
        MineTab mine = new MineTab();
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, mine.tap(R.id.ll_follow)).setup().get();
        RecyclerView followRows = page(follows, FollowUserFragment.class).findViewById(R.id.rv_my);
        Rows.withText(followRows, R.id.tv_name, "周关注");
        assertEquals(1, ((BaseQuickAdapter<?, ?>) followRows.getAdapter()).getData().size());

        FansActivity fans = Robolectric.buildActivity(FansActivity.class, mine.tap(R.id.ll_fen)).setup().get();
        RecyclerView fanRows = fans.findViewById(R.id.rv_my);
        Rows.withText(fanRows, R.id.tv_name, "吴粉丝");
        assertEquals(1, ((BaseQuickAdapter<?, ?>) fanRows.getAdapter()).getData().size());
    }

    /**
     * With my follows open, a doctor followed on another screen (his profile, opened from the home
     * feed) leaves the row last unfollowed in the list as it is.
     */
    @Test
    public void aDoctorFollowedElsewhereLeavesTheRowLastUnfollowedInMyFollows() throws Exception {
        TestApp.login("13900001108");
        TestApp.server().seed(GlobalConstants.GET_MINE_FOLLOWLIST_V3, "{\"userId\":77091,\"realName\":\"李明远\",\"userType\":2,\"isFollow\":true}");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":77092,\"userType\":2,\"realName\":\"孙医生\",\"auditStatus\":2}");
        // seedPost takes the channel id that seedChannel returns, the channel code, the post JSON
        // and its author's JSON.
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "{\"id\":77093,\"title\":\"肺炎的随访\",\"categoryId\":1,\"displayStyle\":1}",
                "{\"userId\":77092,\"userType\":2,\"realName\":\"孙医生\"}");
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, new MineTab().tap(R.id.ll_follow)).setup().get();
        View row = Rows.withText(page(follows, FollowUserFragment.class).findViewById(R.id.rv_my), R.id.tv_name, "李明远");
        // The row is unfollowed first, so the check at the end is about the row's unfollowed
        // state.
        tap(row.findViewById(R.id.iv_follow));
        TestApp.runUntil(() -> icon(row) == R.mipmap.btn_follow_home);

        // openFromHome gives the intent that opens this doctor's profile from the home feed.
        OtherInfoActivity profile = Robolectric.buildActivity(OtherInfoActivity.class, openFromHome("孙医生")).setup().get();
        TextView button = profile.findViewById(R.id.tv_follow_btn);
        // The profile loads its follow state, so the test waits for 关注 before tapping. After the
        // tap it waits for 已关注, which means the follow went through.
        TestApp.runUntil(() -> "关注".contentEquals(button.getText()));
        tap(profile.findViewById(R.id.ll_follow_btn));
        TestApp.runUntil(() -> "已关注".contentEquals(button.getText()));
        // settle() lets any update passed between screens run. The row left unfollowed in my
        // follows must still show the follow icon afterwards.
        TestApp.settle();
        assertEquals(R.mipmap.btn_follow_home, icon(row));
    }

    /**
     * Someone followed in the app (on their profile, opened from the home feed) is then among my
     * follows, and the home's 关注 channel shows their posts, not those of people I don't follow. Another
     * user then sees 关注 on that profile, with my follow among its fans, and her own follows empty.
     */
    @Test
    public void someoneFollowedInTheAppIsListedInMyFollows() throws Exception {
        TestApp.login("13900001103");
        // The doctor starts with a fan count of 5, which the second user later sees as 6.
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":77031,\"userType\":2,\"realName\":\"陈医生\",\"auditStatus\":2,\"fansCount\":5}");
        long recommended = seedChannel("推荐", "RECOMMEND");
        // Two posts are seeded in 推荐, one by 陈医生 (77031) and one by 刘医生 (77033), who is never
        // followed.
        seedPost(recommended, "RECOMMEND", "{\"id\":77032,\"title\":\"房颤的随访\",\"categoryId\":1,\"displayStyle\":1}",
                "{\"userId\":77031,\"userType\":2,\"realName\":\"陈医生\"}");
        seedPost(recommended, "RECOMMEND", "{\"id\":77034,\"title\":\"心衰的用药\",\"categoryId\":1,\"displayStyle\":1}",
                "{\"userId\":77033,\"userType\":2,\"realName\":\"刘医生\"}");
        // The 关注 channel is seeded after 推荐, and followChannel later opens it from the main
        // screen.
        seedChannel("关注", "FOLLOW");
        OtherInfoActivity profile = Robolectric.buildActivity(OtherInfoActivity.class, openFromHome("陈医生")).setup().get();
        TextView button = profile.findViewById(R.id.tv_follow_btn);
        TestApp.runUntil(() -> "关注".contentEquals(button.getText()));
        tap(profile.findViewById(R.id.ll_follow_btn));
        TestApp.runUntil(() -> "已关注".contentEquals(button.getText()));

        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, new MineTab().tap(R.id.ll_follow)).setup().get();
        Rows.withText(page(follows, FollowUserFragment.class).findViewById(R.id.rv_my), R.id.tv_name, "陈医生");

        RecyclerView feed = followChannel(startMain()).findViewById(R.id.rv_news);
        Rows.withText(feed, R.id.tv_label_title, "房颤的随访");
        // Only the followed doctor's post is in the channel, so its data holds one item and not
        // 刘医生's post.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().size());

        // Logging in as a second user keeps the same seeded server, so that user sees the follow
        // the first user made.
        TestApp.login("13900001104");
        OtherInfoActivity hers = Robolectric.buildActivity(OtherInfoActivity.class, openFromHome("陈医生")).setup().get();
        // The fan count of 5 plus the first user's follow gives 6.
        TestApp.runUntil(() -> "6".contentEquals(((TextView) hers.findViewById(R.id.tv_fen_num)).getText()));
        assertEquals("关注", ((TextView) hers.findViewById(R.id.tv_follow_btn)).getText().toString());
        FollowActivity herFollows = Robolectric.buildActivity(FollowActivity.class, new MineTab().tap(R.id.ll_follow)).setup().get();
        TestApp.settle();
        RecyclerView herRows = page(herFollows, FollowUserFragment.class).findViewById(R.id.rv_my);
        // settle() has let her follows load, and the list must stay empty because she has followed
        // no one.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) herRows.getAdapter()).getData().size());
    }

    /**
     * The home's 关注 channel: a followed doctor's post says 关注/取关, which unfollows them (their post
     * leaves the channel); a doctor suggested above the posts says 关注, which follows them.
     */
    @Test
    public void theFollowChannelUnfollowsFromAPostAndFollowsASuggestion() throws Exception {
        TestApp.login("13900001105");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":77051,\"userType\":2,\"realName\":\"赵医生\",\"auditStatus\":2}");
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "{\"id\":77052,\"title\":\"心衰的随访\",\"categoryId\":1,\"displayStyle\":1}",
                "{\"userId\":77051,\"userType\":2,\"realName\":\"赵医生\"}");
        seedChannel("关注", "FOLLOW");
        // The 推荐关注 list holds one doctor, 钱医生 (77053), shown above the channel's posts.
        TestApp.server().seed(GlobalConstants.FOLLOW_RECOMMEND_LIST, "{\"userId\":77053,\"userType\":2,\"realName\":\"钱医生\"}");
        OtherInfoActivity profile = Robolectric.buildActivity(OtherInfoActivity.class, openFromHome("赵医生")).setup().get();
        TextView button = profile.findViewById(R.id.tv_follow_btn);
        TestApp.runUntil(() -> "关注".contentEquals(button.getText()));
        tap(profile.findViewById(R.id.ll_follow_btn));
        TestApp.runUntil(() -> "已关注".contentEquals(button.getText()));

        View channel = followChannel(startMain());
        RecyclerView feed = channel.findViewById(R.id.rv_news);
        // In the channel feed, iv_follow is a TextView whose text says 关注/取关. In the follow lists,
        // iv_follow is an ImageView that is read by icon().
        TextView unfollow = Rows.withText(feed, R.id.tv_label_title, "心衰的随访").findViewById(R.id.iv_follow);
        assertEquals("关注/取关", unfollow.getText().toString());
        tap(unfollow);
        // After the unfollow, the doctor's post leaves the feed, so the test waits for the feed's
        // data to be empty.
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().isEmpty());
        // The unfollow path ends with the post author's id, 77051.
        assertTrue(TestApp.server().lastRequest(GlobalConstants.FOLLOW_CANCEL_2).getPath().endsWith("/77051"));

        TextView follow = Rows.withText(channel.findViewById(R.id.rv_follow_recommend), R.id.tv_name, "钱医生").findViewById(R.id.iv_follow);
        assertEquals("关注", follow.getText().toString());
        tap(follow);
        // The follow request's path ends with the suggested doctor's id, 77053.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.FOLLOW_2).getPath().endsWith("/77053"));
    }

    /**
     * The 关注 channel's 推荐关注 list, left open, shows a doctor followed on another screen (his
     * profile, opened from the home feed) as followed on his own row, and the others as they were.
     */
    @Test
    public void aDoctorFollowedElsewhereShowsFollowedOnHisOwnRowOfTheRecommendations() throws Exception {
        TestApp.login("13900001107");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":77082,\"userType\":2,\"realName\":\"孙医生\",\"auditStatus\":2}");
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "{\"id\":77083,\"title\":\"肺炎的随访\",\"categoryId\":1,\"displayStyle\":1}",
                "{\"userId\":77082,\"userType\":2,\"realName\":\"孙医生\"}");
        seedChannel("关注", "FOLLOW");
        // Two doctors are recommended, and 孙医生 (77082) is also the one followed later on his
        // profile.
        TestApp.server().seed(GlobalConstants.FOLLOW_RECOMMEND_LIST, "{\"userId\":77081,\"userType\":2,\"realName\":\"钱医生\"}");
        TestApp.server().seed(GlobalConstants.FOLLOW_RECOMMEND_LIST, "{\"userId\":77082,\"userType\":2,\"realName\":\"孙医生\"}");
        // ll_follow_recommend_2 opens RecommentFollowActivity, and TestApp.nextStarted gives its
        // intent.
        tap(followChannel(startMain()).findViewById(R.id.ll_follow_recommend_2));
        RecommentFollowActivity recommended = Robolectric.buildActivity(RecommentFollowActivity.class, TestApp.nextStarted()).setup().get();
        RecyclerView rows = recommended.findViewById(R.id.rv_news);
        // Both rows are taken before the follow, so the checks below look at the same views that
        // were left open.
        View qian = Rows.withText(rows, R.id.tv_name, "钱医生");
        View sun = Rows.withText(rows, R.id.tv_name, "孙医生");

        OtherInfoActivity profile = Robolectric.buildActivity(OtherInfoActivity.class, openFromHome("孙医生")).setup().get();
        TextView button = profile.findViewById(R.id.tv_follow_btn);
        TestApp.runUntil(() -> "关注".contentEquals(button.getText()));
        tap(profile.findViewById(R.id.ll_follow_btn));
        TestApp.runUntil(() -> "已关注".contentEquals(button.getText()));
        TestApp.settle();
        // Only 孙医生's own row turns to the selected icon, while 钱医生's row keeps the follow icon.
        assertEquals(R.mipmap.icon_follow_select, icon(sun));
        assertEquals(R.mipmap.btn_follow_home, icon(qian));
    }

    /** The home's 关注 channel, its tab tapped: its page. */
    static View followChannel(MainActivity home) throws InterruptedException {
        // The 关注 tab appears after the channels load, so the test waits for it to be shown before
        // tapping it.
        TestApp.runUntil(() -> shows(home, "关注"));
        Screens.tap(home, "关注");
        // The channel is a child fragment of a top-level tab fragment. Each tab's child fragments
        // are searched, and the first FollowFragment found gives the view.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment channel : tab.getChildFragmentManager().getFragments()) {
                if (channel instanceof FollowFragment) return channel.getView();
            }
        }
        // Reached only when no FollowFragment is found under any tab.
        throw new AssertionError("the 关注 channel is not shown");
    }

    /**
     * Reads the follow button's state as the resource id its drawable was created from, through
     * Robolectric's drawable shadow.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_follow)).getDrawable()).getCreatedFromResId();
    }
}
