/*
 * Robolectric tests drive the search screen, opened from the home tab or from a doctor's profile,
 * by typing a keyword into et_search and tapping tv_search. Most tests log in and seed the fake
 * server through TestApp before starting any screen, then wait with TestApp.runUntil for the
 * matching rows to load. Three tests call recreate() on the built screen before searching, so the
 * search must still work after a configuration change. The history test reads the stored
 * "search_history" preference and reopens the screen to check that the history is still shown.
 */
package com.org.weiyilewen.module.home.search;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.bbs.BBSFragment;
import com.org.weiyilewen.module.home.Screens;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.module.home.Screens.openFromHome;
import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.module.home.Screens.seedPost;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.shows;
import static com.org.weiyilewen.module.home.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the home tab: the result page shows the posts and the people that match; the
 * history keeps the last ten searches, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void theResultPageShowsMatchingPostsAndPeople() throws Exception {
        TestApp.login("13730000032");
        seedPost(990031, "RECOMMEND", "心衰患者的随访");
        seedPost(990032, "RECOMMEND", "儿童哮喘的护理");
        // Only the doctor's goodAt field holds the keyword, so 周医生 can only appear through the
        // people results.
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":3301,\"userType\":2,\"realName\":\"周医生\",\"goodAt\":\"心衰\"}");
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ll_search));
        // The intent that MainActivity fired is reused, so the search screen is built with the
        // same extras the tap gave it.
        Intent open = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();

        ((EditText) search.findViewById(R.id.et_search)).setText("心衰");
        tap(search.findViewById(R.id.tv_search));

        // Both waits share one condition because posts and people arrive from separate seeded
        // answers, in either order.
        TestApp.runUntil(() -> shows(search, "心衰患者的随访") && shows(search, "周医生"));
        // This is checked only after the wait, so a missing title means it was filtered out rather
        // than not loaded yet.
        assertFalse(shows(search, "儿童哮喘的护理"));

        // 清除 lies on the clear icon while the box has text, and goes with the icon once cleared.
        TextView clear = ShownText.find(search.getWindow().getDecorView(), "清除");
        // A width above zero means the label was laid out and shown while the box held "心衰".
        assertTrue(clear.getWidth() > 0);
        tap(search.findViewById(R.id.iv_close));
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        // This waits instead of asserting at once, so the label may be hidden on a later pass of
        // the looper.
        TestApp.runUntil(() -> clear.getWidth() == 0);
    }

    /** After the screen turns, a search still lists the matching doctors on the 用户 tab. */
    @Test
    public void afterTheScreenTurnsTheUsersTabListsTheMatchingDoctors() throws Exception {
        TestApp.login("13730000033");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":3302,\"userType\":2,\"realName\":\"吴医生\",\"goodAt\":\"哮喘\"}");
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ll_search));
        // recreate() runs before the search, so the results and the 用户 tab must come from the
        // rebuilt screen.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, TestApp.nextStarted()).setup().recreate().get();

        ((EditText) search.findViewById(R.id.et_search)).setText("哮喘");
        tap(search.findViewById(R.id.tv_search));
        Screens.tap(search, "用户");
        // The row is looked up in rv_my on the SearchDoctorFragment page, where its tv_name must
        // read 吴医生.
        Rows.withText(TestViews.page(search, SearchDoctorFragment.class).findViewById(R.id.rv_my), R.id.tv_name, "吴医生");
    }
    @Test
    public void theHistoryKeepsTheLastTenSearchesNewestFirst() throws Exception {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ll_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, TestApp.nextStarted()).setup().get();
        // Eleven distinct words are followed by a repeat of 词5, so both the cap and the duplicate
        // case are covered.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 5}) {
            ((EditText) search.findViewById(R.id.et_search)).setText("词" + i);
            tap(search.findViewById(R.id.tv_search));
            // Idling for a second lets the work that each search queues on the main looper run
            // before the next search starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Worked through: 词5 moves from its old place to the front, and with eleven distinct words
        // under a cap of ten, the oldest, 词1, drops off the end.
        assertEquals("词5,词11,词10,词9,词8,词7,词6,词4,词3,词2", SPUtils.getInstance().getString("search_history"));

        // Reopening the screen checks the history read back from storage, not the list held by the
        // first screen.
        search.onBackPressed();
        tap(main.findViewById(R.id.ll_search));
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, TestApp.nextStarted()).setup().get();
        assertTrue(shows(again, "词5") && !shows(again, "词1"));
    }

    /** After the screen turns, a search from a doctor's profile lists on 全部 only that doctor's matching posts. */
    @Test
    public void afterTheScreenTurnsAProfilesSearchListsOnlyTheirMatchingPosts() throws Exception {
        TestApp.login("13730000034");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":3401,\"userType\":2,\"realName\":\"张医生\"}");
        long channel = seedChannel("推荐", "RECOMMEND");
        // Both seeded posts contain 哮喘 but come from different publishers, 3401 and 3402, so only
        // the publisher filter can tell them apart.
        TestApp.server().seed(GlobalConstants.GET_HOME_LIST, "{\"channelId\":" + channel + ",\"channelCode\":\"RECOMMEND\",\"categoryId\":1,\"publisher\":3401,"
                + "\"postInfo\":{\"id\":340101,\"title\":\"哮喘患者的随访要点\",\"categoryId\":1,\"displayStyle\":1},\"doctorInfo\":{\"userId\":3401,\"userType\":2,\"realName\":\"张医生\"}}");
        TestApp.server().seed(GlobalConstants.GET_HOME_LIST, "{\"channelId\":" + channel + ",\"channelCode\":\"RECOMMEND\",\"categoryId\":1,\"publisher\":3402,"
                + "\"postInfo\":{\"id\":340201,\"title\":\"哮喘的家庭护理\",\"categoryId\":1,\"displayStyle\":1},\"doctorInfo\":{\"userId\":3402,\"userType\":2,\"realName\":\"郑医生\"}}");
        // The profile is that of 张医生 (userId 3401), and its search icon opens the search scoped to
        // that doctor.
        OtherInfoActivity profile = Robolectric.buildActivity(OtherInfoActivity.class, openFromHome("张医生")).setup().get();
        tap(profile.findViewById(R.id.iv_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, TestApp.nextStarted()).setup().recreate().get();

        ((EditText) search.findViewById(R.id.et_search)).setText("哮喘");
        tap(search.findViewById(R.id.tv_search));

        TestApp.runUntil(() -> shows(search, "哮喘患者的随访要点"));
        // 郑医生's matching post must be left out even though its title contains the keyword.
        assertFalse(shows(search, "哮喘的家庭护理"));
    }

    /** After the screen turns, a search lists on 动态 the matching community posts only. */
    @Test
    public void afterTheScreenTurnsThePostsTabListsOnlyTheMatchingCommunityPosts() throws Exception {
        TestApp.login("13730000035");
        long channel = seedChannel("推荐", "RECOMMEND");
        // The two community posts (categoryId 3) differ in the keyword, so only the first one
        // matches 哮喘.
        seedPost(channel, "RECOMMEND", "{\"id\":350101,\"title\":\"哮喘患者的康复训练\",\"content\":\"哮喘患者的康复训练\",\"categoryId\":3}", "{\"userId\":3501,\"userType\":2,\"realName\":\"吴医生\"}");
        seedPost(channel, "RECOMMEND", "{\"id\":350201,\"title\":\"心衰患者的饮食\",\"content\":\"心衰患者的饮食\",\"categoryId\":3}", "{\"userId\":3502,\"userType\":2,\"realName\":\"郑医生\"}");
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ll_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, TestApp.nextStarted()).setup().recreate().get();

        ((EditText) search.findViewById(R.id.et_search)).setText("哮喘");
        tap(search.findViewById(R.id.tv_search));
        Screens.tap(search, "动态");

        RecyclerView rows = TestViews.page(search, BBSFragment.class).findViewById(R.id.rv_bbs);
        Rows.withText(rows, R.id.tv_user_name, "吴医生");
        // An exact count of one proves that the non-matching post was not listed alongside the
        // match.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
    }
}
