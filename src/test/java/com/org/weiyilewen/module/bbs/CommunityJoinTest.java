package com.org.weiyilewen.module.bbs;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.home.Screens;
import com.org.weiyilewen.module.home.community.CommunityActivity;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.module.home.detail.BBSDetailFragment;
import com.org.weiyilewen.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.module.home.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's community channel shows communities in its strip; "all communities" opens on
 * 已加入, whose word for none joined leads to 全部, which lists them; joining one from its row reaches
 * the server with its id and turns the row to joined, and the community's own page then shows it as
 * joined, and its 搜索 searches the community. Another user who then logs in has joined none: her 已加入 is empty, and 全部 offers her 加入
 * on the row, whose count holds the first user's join. A next page of 全部 that failed is asked for
 * again by its footer's retry. A community's page, after the screen turns, still lists only its posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJoinTest {
    private static final String NAME = "心血管康复社区";

    @Test
    public void aCommunityJoinedFromTheListShowsAsJoinedOnItsPage() throws Exception {
        TestApp.login("13900000901");
        long id = JSON.parseObject(TestApp.server().seed(GlobalConstants.BBS_RECOMMEND_LIST_URL,
                "{\"title\":\"" + NAME + "\",\"joinNum\":12,\"articleCount\":3}")).getLongValue("id");
        seedChannel("社区", "COMMUNITY");
        CommunityActivity list = allCommunities();
        RecyclerView rows = list.findViewById(R.id.rv_community);
        View row = Rows.withText(rows, R.id.tv_name, NAME);
        assertEquals("12人已加入", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        Rect name = new Rect(), join = new Rect();
        assertTrue("加入 stands at the row's end, beside the name", row.findViewById(R.id.tv_name).getGlobalVisibleRect(name)
                && row.findViewById(R.id.tv_join).getGlobalVisibleRect(join) && join.left >= name.right && join.top < name.bottom);

        int position = rows.getChildAdapterPosition(row);
        tap(row.findViewById(R.id.tv_join));
        TestApp.runUntil(() -> rows.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_joined).getVisibility() == View.VISIBLE);
        assertTrue(TestApp.server().lastRequest(GlobalConstants.JOIN_COMMUNITY).getPath().endsWith("/joinCommunity/" + id));

        tap(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_icon));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(BBSDetailActivity.class.getName(), open.getComponent().getClassName());
        BBSDetailActivity detail = Robolectric.buildActivity(BBSDetailActivity.class, open).setup().get();
        TestApp.runUntil(() -> ((TextView) detail.findViewById(R.id.tv_num)).length() > 0);
        assertEquals(NAME, ((TextView) detail.findViewById(R.id.tv_bbs_title)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_add_success).getVisibility());
        Screens.tap(detail, "搜索"); // searches the community's posts
        assertEquals(id, shadowOf(detail).getNextStartedActivity().getLongExtra("communityId", -1));

        TestApp.login("13900000902");
        View hers = Rows.withText(allCommunities().findViewById(R.id.rv_community), R.id.tv_name, NAME);
        assertEquals("13人已加入", ((TextView) hers.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, hers.findViewById(R.id.tv_join).getVisibility());
        assertEquals(View.GONE, hers.findViewById(R.id.tv_joined).getVisibility());
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainByItsRetry() throws Exception {
        TestApp.login("13900000903");
        TestApp.server().seed(GlobalConstants.BBS_RECOMMEND_LIST_URL, "{\"title\":\"" + NAME + "\",\"joinNum\":1}");
        for (int i = 1; i <= 12; i++) {
            TestApp.server().seed(GlobalConstants.BBS_RECOMMEND_LIST_URL, "{\"title\":\"康复社区" + i + "\",\"joinNum\":1}");
        }
        seedChannel("社区", "COMMUNITY");
        CommunityActivity list = allCommunities();
        RecyclerView rows = list.findViewById(R.id.rv_community);
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 10);
        TestApp.settle();

        TestApp.server().failNext(GlobalConstants.BBS_RECOMMEND_LIST_URL, 500, "服务繁忙");
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // to the list's end: the next page loads, and fails
        TestApp.runUntil(() -> rows.findViewById(com.chad.library.R.id.load_more_load_fail_view) != null
                && rows.findViewById(com.chad.library.R.id.load_more_load_fail_view).isShown());
        TestApp.settle();
        tap((View) rows.findViewById(com.chad.library.R.id.load_more_load_fail_view).getParent()); // the failed footer: its retry
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 13);
        assertEquals("2", TestApp.server().lastRequest(GlobalConstants.BBS_RECOMMEND_LIST_URL).getRequestUrl().queryParameter("current"));
    }

    /** After the community's page turns, its 热门 tab lists only that community's posts. */
    @Test
    public void afterItsPageTurnsACommunityListsOnlyItsOwnPosts() throws Exception {
        TestApp.login("13900000904");
        long id = JSON.parseObject(TestApp.server().seed(GlobalConstants.BBS_RECOMMEND_LIST_URL,
                "{\"title\":\"" + NAME + "\",\"joinNum\":1}")).getLongValue("id");
        long other = JSON.parseObject(TestApp.server().seed(GlobalConstants.BBS_RECOMMEND_LIST_URL,
                "{\"title\":\"糖尿病社区\",\"joinNum\":1}")).getLongValue("id");
        long channel = seedChannel("社区", "COMMUNITY");
        TestApp.server().seed(GlobalConstants.GET_HOME_LIST, "{\"channelId\":" + channel + ",\"categoryId\":3,\"communityId\":" + id
                + ",\"postInfo\":{\"id\":90401,\"content\":\"康复训练要循序渐进\",\"categoryId\":3,\"communityId\":" + id + "},"
                + "\"doctorInfo\":{\"userId\":9041,\"userType\":2,\"realName\":\"吴医生\"}}");
        TestApp.server().seed(GlobalConstants.GET_HOME_LIST, "{\"channelId\":" + channel + ",\"categoryId\":3,\"communityId\":" + other
                + ",\"postInfo\":{\"id\":90402,\"content\":\"控糖饮食\",\"categoryId\":3,\"communityId\":" + other + "},"
                + "\"doctorInfo\":{\"userId\":9042,\"userType\":2,\"realName\":\"郑医生\"}}");
        CommunityActivity list = allCommunities();
        tap(Rows.withText(list.findViewById(R.id.rv_community), R.id.tv_name, NAME).findViewById(R.id.iv_icon));
        BBSDetailActivity detail = Robolectric.buildActivity(BBSDetailActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().recreate().get();

        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof BBSDetailFragment && page.getUserVisibleHint()) {
                RecyclerView rows = page.getView().findViewById(R.id.rv_bbs);
                Rows.withText(rows, R.id.tv_user_name, "吴医生");
                assertEquals(1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
                return;
            }
        }
        throw new AssertionError("the 热门 tab is not shown");
    }

    /** Home's community channel, then "all communities": its 已加入 tab is empty (its word shows), whose word leads to 全部. */
    private static CommunityActivity allCommunities() throws InterruptedException {
        MainActivity home = startMain();
        TestApp.runUntil(() -> home.findViewById(R.id.rv_my_bbs) != null);
        Rows.withText(home.findViewById(R.id.rv_my_bbs), R.id.tv_title, NAME);
        tap(home.findViewById(R.id.ll_all_bbs));
        CommunityActivity list = Robolectric.buildActivity(CommunityActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_community);
        TestApp.runUntil(() -> rows.getChildCount() > 0); // the joined tab answered: its empty view, none joined yet
        tap((View) ShownText.find(rows, "还没有加入社区，去看看全部社区").getParent());
        return list;
    }
}
