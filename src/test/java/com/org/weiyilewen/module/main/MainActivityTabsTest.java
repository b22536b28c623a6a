/*
 * Starts the main screen as a returning user and checks the five tab labels in order, and that the
 * home feed page is shown. It then taps the meeting tab and checks that the meeting page is shown
 * and the feed is not.
 */
package com.org.weiyilewen.module.main;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.home.NewsFragment;
import com.org.weiyilewen.module.meeting.MeetingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A later launch (the privacy dialog confirmed before) opens the main screen on its five tabs with
 * the home feed; a tab shows its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {


    @Test
    public void startShowsFiveTabsAndATabShowsItsPage() {
        // These two flags mark the privacy dialog as already confirmed, so MainActivity opens
        // straight onto its tabs.
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The labels are checked, not the id names: tv_tab_chat must read 会议, tv_tab_patient 工作站
        // and tv_tab_bbs 项目.
        int[] ids = {R.id.tv_tab_home, R.id.tv_tab_chat, R.id.tv_tab_patient, R.id.tv_tab_bbs, R.id.tv_tab_mine};
        String[] labels = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            labels[i] = ((TextView) main.findViewById(ids[i])).getText().toString();
        }
        assertArrayEquals(new String[]{"首页", "会议", "工作站", "项目", "我的"}, labels);
        assertTrue(shown(main, NewsFragment.class));

        tap(main.findViewById(R.id.ll_tab_meeting));
        // Idling the main looper commits the fragment switch before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(main, MeetingFragment.class));
        assertTrue(!shown(main, NewsFragment.class));
    }

    /**
     * Returns true when a fragment of the given class is added and not hidden, so a page that is
     * hidden, or was never added, counts as not shown.
     */
    static boolean shown(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) {
                return true;
            }
        }
        return false;
    }
}
