/*
 * Logs a doctor in, seeds three lives (two whose createUser is the logged-in user's id, one whose
 * createUser is another id) and opens the anchor center from the mine tab's live-center entry. The
 * totals checked are sums over the doctor's two lives only, so the other live's larger numbers
 * would show up in them if it were not filtered out.
 */
package com.org.weiyilewen.module.mine.live;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.mine.AnchorCenterActivity;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The anchor center (mine tab, 直播中心) lists the doctor's own lives, not another's, with the totals
 * of their entries, fans and likes.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorCenterTest {

    @Test
    public void myLivesAndTheirTotalsShow() throws Exception {
        TestApp.loginAs("13900001421", 2);
        // The stored user id becomes createUser of the first two seeded lives, and that is what
        // ties them to this doctor.
        long me = SPUtils.getInstance().getLong("user_id");
        TestApp.server().seed(GlobalConstants.LIVE_OTHER_INFO, "{\"createUser\":" + me + ",\"roomName\":\"术后康复讲座\",\"watchNum\":10,\"focusNum\":2,\"interactNum\":5}");
        TestApp.server().seed(GlobalConstants.LIVE_OTHER_INFO, "{\"createUser\":" + me + ",\"roomName\":\"用药答疑\",\"watchNum\":5,\"focusNum\":1,\"interactNum\":3}");
        TestApp.server().seed(GlobalConstants.LIVE_OTHER_INFO, "{\"createUser\":99001,\"roomName\":\"别人的直播\",\"watchNum\":100,\"focusNum\":9,\"interactNum\":9}");
        AnchorCenterActivity center = Robolectric.buildActivity(AnchorCenterActivity.class, new MineTab().tap(R.id.ll_live_center)).setup().get();

        RecyclerView lives = center.findViewById(R.id.rv_live);
        Rows.withText(lives, R.id.tv_name, "术后康复讲座");
        // Two rows, not three: the live seeded with createUser 99001 stays out of the list.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) lives.getAdapter()).getData().size());
        TextView entered = center.findViewById(R.id.tv_enter_num);
        // The totals fill in later than the list, hence the wait. Entries sum watchNum, 10 + 5 =
        // 15; the fans below sum focusNum, 2 + 1 = 3; likes sum interactNum, 5 + 3 = 8.
        TestApp.runUntil(() -> "15".contentEquals(entered.getText()));
        assertEquals("3", ((TextView) center.findViewById(R.id.tv_fans_num)).getText().toString());
        assertEquals("8", ((TextView) center.findViewById(R.id.tv_zan_num)).getText().toString());
    }
}
