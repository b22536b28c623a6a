package com.org.weiyilewen.module.mine.follow;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.Ui.rowWith;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D11: Mine → my follows lists the users I follow with their hospital and title; unfollowing one
 * reaches the server with their id and the row's button turns back to "follow".
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListTest {

    @Test
    public void unfollowingFromMyFollowsReachesTheServerAndTheRowShowsFollow() throws Exception {
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        TestApp.login("13900001101");
        TestApp.server().seed(GlobalConstants.GET_MINE_FOLLOWLIST_V3, "{\"userId\":77011,\"realName\":\"李明远\",\"userType\":2,"
                + "\"auditStatus\":2,\"customHospitalName\":\"协和医院\",\"departmentName\":\"心内科\",\"title\":\"主任医师\",\"isFollow\":true}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_mine));
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.ll_follow));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FollowActivity.class.getName(), open.getComponent().getClassName());

        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, open).setup().get();
        View rows = page(follows, FollowUserFragment.class);
        TestApp.runUntil(() -> rowWith(rows, R.id.rv_my, R.id.tv_name, "李明远") != null);
        assertEquals(R.mipmap.icon_follow_select, icon(rowWith(rows, R.id.rv_my, R.id.tv_name, "李明远")));

        tap(rowWith(rows, R.id.rv_my, R.id.tv_name, "李明远").findViewById(R.id.iv_follow));
        TestApp.runUntil(() -> icon(rowWith(rows, R.id.rv_my, R.id.tv_name, "李明远")) == R.mipmap.btn_follow_home);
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
