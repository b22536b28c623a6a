package com.org.weiyilewen.module.mine.follow;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D11: Mine → my follows lists the users I follow; unfollowing one reaches the server with their id
 * and the row's button turns back to "follow".
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListTest {

    @Test
    public void unfollowingFromMyFollowsReachesTheServerAndTheRowShowsFollow() throws Exception {
        TestApp.login("13900001101");
        TestApp.server().seed(GlobalConstants.GET_MINE_FOLLOWLIST_V3, "{\"userId\":77011,\"realName\":\"李明远\",\"userType\":2,"
                + "\"auditStatus\":2,\"customHospitalName\":\"协和医院\",\"departmentName\":\"心内科\",\"title\":\"主任医师\",\"isFollow\":true}");
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, new MineTab().tap(R.id.ll_follow)).setup().get();
        RecyclerView rows = page(follows, FollowUserFragment.class).findViewById(R.id.rv_my);
        View row = Rows.withText(rows, R.id.tv_name, "李明远");
        assertEquals(R.mipmap.icon_follow_select, icon(row));

        tap(row.findViewById(R.id.iv_follow));
        TestApp.runUntil(() -> icon(row) == R.mipmap.btn_follow_home);
        assertTrue(TestApp.server().lastRequest(GlobalConstants.FOLLOW_CANCEL_2).getPath().endsWith("/unfollow/77011"));
    }

    static View page(FollowActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type + " is not shown");
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_follow)).getDrawable()).getCreatedFromResId();
    }
}
