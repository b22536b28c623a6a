package com.org.weiyilewen.module.bbs;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.home.community.CommunityActivity;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.app.Ui.row;
import static com.org.weiyilewen.app.Ui.rowWith;
import static com.org.weiyilewen.app.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D9: the community channel shows communities in its strip; "all communities" lists them, joining
 * one from its row reaches the server with its id and turns the row to joined, and the community's
 * own page then shows it as joined.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJoinTest {

    @Test
    public void aCommunityJoinedFromTheListShowsAsJoinedOnItsPage() throws Exception {
        TestApp.login("13900000901");
        long id = JSON.parseObject(TestApp.server().seed(GlobalConstants.BBS_RECOMMEND_LIST_URL,
                "{\"title\":\"心血管康复社区\",\"joinNum\":12,\"articleCount\":3}")).getLongValue("id");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BBSFragment.getInstance("bbs_home", 1, "COMMUNITY", -1, -1, -1, 0)).commitNow();
        View decor = home.getWindow().getDecorView();
        TestApp.runUntil(() -> row(decor, R.id.rv_my_bbs, 0) != null);

        tap(home.findViewById(R.id.ll_all_bbs));
        CommunityActivity list = Robolectric.buildActivity(CommunityActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tap(list.findViewById(R.id.tv_all));
        View rows = list.getWindow().getDecorView();
        TestApp.runUntil(() -> rowWith(rows, R.id.rv_community, R.id.tv_name, "心血管康复社区") != null);
        assertEquals("12人已加入", text(rowWith(rows, R.id.rv_community, R.id.tv_name, "心血管康复社区"), R.id.tv_content));

        tap(rowWith(rows, R.id.rv_community, R.id.tv_name, "心血管康复社区").findViewById(R.id.tv_join));
        TestApp.runUntil(() -> rowWith(rows, R.id.rv_community, R.id.tv_name, "心血管康复社区")
                .findViewById(R.id.tv_joined).getVisibility() == View.VISIBLE);
        assertTrue(TestApp.server().lastRequest(GlobalConstants.JOIN_COMMUNITY).getPath().endsWith("/joinCommunity/" + id));

        tap(rowWith(rows, R.id.rv_community, R.id.tv_name, "心血管康复社区").findViewById(R.id.iv_icon));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(BBSDetailActivity.class.getName(), open.getComponent().getClassName());
        BBSDetailActivity detail = Robolectric.buildActivity(BBSDetailActivity.class, open).setup().get();
        TestApp.runUntil(() -> detail.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        assertEquals("心血管康复社区", text(detail.getWindow().getDecorView(), R.id.tv_bbs_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_add_success).getVisibility());
    }
}
